// Stand-in for DSBridge's CompletionHandler (not served): the callback a JS API method answers through.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);
}
