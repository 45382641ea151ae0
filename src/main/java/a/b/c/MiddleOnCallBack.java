package a.b.c;

/**
 * Implemented by the game: told of each forwarded lifecycle call by name, and of the exit.
 */
public interface MiddleOnCallBack {
    void FiveOnSet(String name, boolean done);

    void ExitGame(boolean exit);
}
