package a.b.c;

/**
 * Implemented by the game: told whether a reward video earned its reward.
 */
public interface MiddleADCallBack {
    void ADreward(boolean rewarded);
}
