package xuqk.github.zlibrary.basekit;

import com.hwangjr.rxbus.Bus;

/**
 * The one event bus of the app: every subscriber registers here, and {@link RxBus},
 * {@link EventCenter}, {@link MessageBus} and {@link EventBus} hand out this same bus.
 */
public class BusProvider {

    private static final Bus BUS = com.hwangjr.rxbus.RxBus.get();

    public static Bus getBus() {
        return BUS;
    }

    public static Bus getInstance() {
        return BUS;
    }
}
