package app.common;

import java.util.HashMap;

/**
 * The form fields of one call; ApiRequest leaves out the ones whose value is null.
 */
public class ParamMap<K, V> extends HashMap<K, V> {
}
