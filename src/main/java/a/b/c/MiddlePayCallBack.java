package a.b.c;

/**
 * Implemented by the game: told whether a payment went through.
 */
public interface MiddlePayCallBack {
    void PayResult(boolean paid);
}
