package a.b.c;

/**
 * Implemented by the game's Application and handed to middleClass.init(Application, ...).
 */
public interface MiddleApplcaitonCallBack {
}
