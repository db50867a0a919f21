package xuqk.github.zlibrary.basekit;

import com.hwangjr.rxbus.Bus;

/**
 * Another name for {@link BusProvider}'s bus.
 */
public class EventCenter {

    public static Bus getInstance() {
        return BusProvider.getBus();
    }
}
