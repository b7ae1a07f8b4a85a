package app.db;

import androidx.room.RoomDatabase;

/**
 * Callback the app's Room databases are built with; keeps Room's default open/create handling.
 */
public class DatabaseCallback extends RoomDatabase.Callback {
}
