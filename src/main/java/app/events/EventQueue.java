package app.events;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Queue of pending items kept in memory and written to its file on save, one item a line.
 */
public final class EventQueue<T> {
    public final File file;
    private final List<T> items = new ArrayList<>();

    public EventQueue(File file) {
        this.file = file;
    }

    public synchronized void add(T item) {
        items.add(item);
    }

    public synchronized void save() {
        try (Writer writer = new FileWriter(file)) {
            for (T item : items) {
                writer.write(String.valueOf(item));
                writer.write('\n');
            }
        } catch (IOException e) {
            // the items stay queued in memory for the next save
        }
    }
}
