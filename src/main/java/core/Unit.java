package core;

/**
 * The type of "no value", with its only instance.
 */
public final class Unit {

    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
