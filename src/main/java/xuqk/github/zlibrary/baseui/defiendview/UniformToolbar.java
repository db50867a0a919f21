/*
 * Inflates a title bar layout into itself and fills the title and optional right-hand text from
 * XML attributes read in the constructor. The back icon calls onBackPressed on the hosting
 * Activity. The getters expose the child views so callers can restyle them or attach their own
 * listeners after construction.
 */
package xuqk.github.zlibrary.baseui.defiendview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import xuqk.github.zlibrary.R;

public class UniformToolbar extends FrameLayout {
    private TextView titleView;
    private ImageView backIcon;
    private TextView rightTextView;
    private String title = "";
    private String rightLabel;

    public UniformToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setElevation(this, 16f);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UniformToolbar);
        title =  ta.getString(R.styleable.UniformToolbar_title);
        rightLabel = ta.getString(R.styleable.UniformToolbar_rightText);
        ta.recycle();
        // init runs only after the attributes are read, because it copies title and rightLabel
        // into the inflated views.
        init(context);
    }

    public UniformToolbar(@NonNull Context context) {
        this(context, null);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_uniform_toolbar, this);
        backIcon = view.findViewById(R.id.back_icon);
        titleView = view.findViewById(R.id.toolbar_title);
        titleView.setText(title);
        rightTextView = findViewById(R.id.right_text);
        // Without a label the right text keeps the visibility the layout gives it.
        if(!TextUtils.isEmpty(rightLabel)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightLabel);
        }
        // The context is cast on each click, so the toolbar must be created with an Activity
        // context.
        backIcon.setOnClickListener(v -> ((Activity)context).onBackPressed() );
    }

    public void setTitle(String title){
        // Only the displayed text changes; the title field keeps its XML value.
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
