package xuqk.github.zlibrary.basenet;

/**
 * A server answer: result code ("0000" on success), message and payload.
 */
public class BaseEntity<T> {

    private String result;
    private String msg;
    private T data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
