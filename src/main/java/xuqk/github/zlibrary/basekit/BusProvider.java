package xuqk.github.zlibrary.basekit;

import com.hwangjr.rxbus.Bus;

/**
 * The one event bus of the app: every subscriber registers here, and every event is posted here.
 */
public class BusProvider {

    private static final Bus BUS = com.hwangjr.rxbus.RxBus.get();

    public static Bus getBus() {
        return BUS;
    }
}
