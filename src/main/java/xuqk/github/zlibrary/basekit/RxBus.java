package xuqk.github.zlibrary.basekit;

import com.hwangjr.rxbus.Bus;

/**
 * Another name for {@link BusProvider}'s bus.
 */
public class RxBus {

    public static Bus get() {
        return BusProvider.getBus();
    }

    public static Bus getDefault() {
        return BusProvider.getBus();
    }
}
