/*
 * Gson exclusion strategy that drops every field named "data" in any class, so only the envelope
 * fields are parsed; it never skips a class.
 */
package xuqk.github.zlibrary.basenet;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class DataFieldExclusion implements ExclusionStrategy {

    final DataInterceptor owner;

    DataFieldExclusion(DataInterceptor dataInterceptor) {
        this.owner = dataInterceptor;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return "data".equals(f.getName());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
