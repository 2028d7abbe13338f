package n;

/**
 * The same call under its other name; every service method returns it, so it goes where either
 * name is expected.
 */
public interface d<T> extends d_2<T> {
}
