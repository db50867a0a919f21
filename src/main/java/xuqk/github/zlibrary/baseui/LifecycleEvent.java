package xuqk.github.zlibrary.baseui;

/**
 * The lifecycle steps ZFragment and ZLazyFragment push into their subject.
 */
public enum LifecycleEvent {
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY,
    DETACH
}
