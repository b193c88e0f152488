/*
 * Routes an intent to a ValueReader chosen by the class name in its extras, and returns the value
 * that reader pulls from the attached bundle. One shared instance is created lazily through the
 * holder class. It keeps a map from class name to reader that starts with eight built-in readers
 * and grows with each new name dispatch manages to load. Every failure path in dispatch ends in a
 * null result, never a thrown exception.
 */
package ipc;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IpcRouter {

    public final List<ValueReader> readers;
    /**
     * Keyed by fully qualified class name, the same string an intent must carry to pick a reader;
     * it also caches readers created on demand.
     */
    public final Map<String, ValueReader> readersByName;

    /**
     * The holder class is initialised only when getInstance is first called, and class
     * initialisation makes that creation happen once.
     */
    public static class InstanceHolder {

        public static final IpcRouter INSTANCE = new IpcRouter();

        public static IpcRouter getInstance() {
            return INSTANCE;
        }
    }

    public IpcRouter() {
        readers = new LinkedList<>(
                Arrays.asList(
                        new StringReader(),
                        new IntReader(),
                        new BooleanReader(),
                        new DoubleReader(),
                        new FloatReader(),
                        new LongReader(),
                        new SerializableReader(),
                        new ParcelableReader()
                )
        );
        // Filled from the list so each built-in reader is found by its own class name, e.g.
        // "ipc.IntReader".
        readersByName = new HashMap<>();
        for (ValueReader element : readers) {
            readersByName.put(element.getClass().getName(), element);
        }
    }

    public static IpcRouter getInstance() {
        return InstanceHolder.getInstance();
    }

    public Object dispatch(Intent intent) {
        if (intent == null) {
            return null;
        }
        String processorName = intent.getStringExtra("leb_ipc_processor_name");
        Bundle reader = intent.getBundleExtra("leb_ipc_bundle");
        // A missing or empty name, or a missing bundle, gives null before any class lookup.
        if (processorName == null || processorName.length() == 0 ||
                reader == null) {
            return null;
        }
        if (!readersByName.containsKey(processorName)) {
            try {
                // Loads the class without running static initialisers. A missing class, a
                // non-reader, or a class without a usable no-argument constructor is printed and
                // skipped, leaving the map unchanged so the lookup below returns null.
                Class<?> processorClass = Class.forName(processorName, false, IpcRouter.class.getClassLoader());
                // only reader implementations may be created from a name taken from an intent
                if (!ValueReader.class.isAssignableFrom(processorClass)) {
                    throw new ClassCastException(processorName);
                }
                // Cached, so later intents naming the same class reuse this instance.
                readersByName.put(processorName, (ValueReader) processorClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ValueReader processor = readersByName.get(processorName);
        if (processor == null) {
            return null;
        }
        // Exceptions thrown by the reader are printed and turned into null, so a null result
        // cannot tell a failure from a stored null.
        try {
            return processor.readValue(reader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
