/*
 * A TreeMap whose put refuses existing keys, throwing a RuntimeException with duplicateKeyMessage
 * formatted using the key as its only argument.
 */
package collect;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {
    public String duplicateKeyMessage;

    public UniqueKeyTreeMap(String duplicateKeyMessage) {
        this.duplicateKeyMessage = duplicateKeyMessage;
    }

    @Override
    public V put(K key, V value) {
        if (containsKey(key))
            throw new RuntimeException(String.format(this.duplicateKeyMessage, new Object[] { key }));
        return super.put(key, value);
    }
}
