/*
 * Stores and looks up favourites in a local SQLite store through the app's database helper, in one
 * of two layouts chosen at construction: schedule items in the gsFavourites table, or locations in
 * the myfitapp_locations table. Each instance method opens a writable database, keeps it in the
 * shared field, runs one insert, delete or count query, and closes the helper before returning.
 * The static cursor readers map a row back to an object by column position, so they depend on the
 * order kept in the columns array.
 */
package app.favourites;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.albelix.gsActivity.entity.ActivityItem;
import com.albelix.gsActivity.entity.GSSite;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.locationFinder.Location;
import com.albelix.utils.AppDatabaseHelper;

public final class FavouriteParser {
    /**
     * Reassigned by every instance method before use, so no value carries over from one call to
     * the next.
     */
    public SQLiteDatabase database;
    public final AppDatabaseHelper helper;
    /**
     * Column names in table order, used as the query projection. Index 0 is the row id, which
     * neither cursor reader reads.
     */
    public final String[] columns;

    /**
     * An argument of 1 selects the 8-column schedule layout, and any other value selects the
     * 12-column location layout. The schedule methods expect 1 and isLocationFavourite expects the
     * other layout, because both read their names from this array.
     */
    public FavouriteParser(Context context, int i) {
        switch (i) {
            case 1:
                this.columns = new String[]{"id", "activityId", "activityName", "siteId", "siteName", "typeId", "typeName", "reservationId"};
                this.helper = new AppDatabaseHelper(context);
                return;
            default:
                String[] strArr = new String[12];
                strArr[0] = "id";
                strArr[1] = "locationId";
                strArr[2] = "name";
                strArr[3] = "street";
                strArr[4] = "postcode";
                strArr[5] = "city";
                strArr[6] = "email";
                strArr[7] = "phone";
                strArr[8] = "websiteUrl";
                strArr[9] = "description";
                strArr[10] = "lat";
                strArr[11] = "lng";
                this.columns = strArr;
                this.helper = new AppDatabaseHelper(context);
                return;
        }
    }

    /**
     * Deletes every gsFavourites row that matches the chosen key. Example: an item with no
     * reservation id and activity id 42 deletes the rows whose activityId is "42".
     */
    public void removeFavourite(GSScheduleItem schedule) {
        SQLiteDatabase writeableDatabase = this.helper.getWritableDatabase();
        this.database = writeableDatabase;
        // The reservation id wins over the activity id, which wins over the plain id
        String whereClause = "activityId = ?";
        // With neither a reservation id nor an activity id, the item's own id is matched against
        // the activityId column, which is where addFavourite stores it in that case.
        String whereValue = String.valueOf(schedule.getId());
        if (schedule.getReservationId() != null) {
            whereClause = "reservationId = ?";
            whereValue = String.valueOf(schedule.getReservationId());
        } else if (schedule.getActivityId() != null) {
            whereClause = "activityId = ?";
            whereValue = String.valueOf(schedule.getActivityId());
        }
        // Any failure of the delete is swallowed, and the helper is still closed below.
        try {
            schedule.getId();
            this.database.delete("gsFavourites", whereClause, new String[]{whereValue});
        } catch (Exception e) {
        }
        this.helper.close();
    }

    /** Stores the schedule in the type 1 columns, in the order cursorToSchedule reads them back. */
    public void addFavourite(GSScheduleItem schedule) {
        this.database = this.helper.getWritableDatabase();
        android.content.ContentValues values = new android.content.ContentValues();
        // Column 1 takes the activity id or, when that is null, the item id. cursorToSchedule
        // reads this column back through setId, so a restored item carries the activity id as its
        // id.
        values.put(columns[1], schedule.getActivityId() != null ? schedule.getActivityId() : schedule.getId());
        values.put(columns[2], schedule.getTitle());
        // A null site or type leaves both its id and name columns null instead of failing.
        values.put(columns[3], schedule.getSite() != null ? schedule.getSite().id : null);
        values.put(columns[4], schedule.getSite() != null ? schedule.getSite().name : null);
        values.put(columns[5], schedule.getType() != null ? schedule.getType().id : null);
        values.put(columns[6], schedule.getType() != null ? schedule.getType().name : null);
        values.put(columns[7], schedule.getReservationId());
        this.database.insert("gsFavourites", null, values);
        this.helper.close();
    }

    /**
     * Uses the same key choice as removeFavourite and returns true when at least one row matches.
     * A failed query returns false.
     */
    public boolean isFavourite(GSScheduleItem schedule) {
        SQLiteDatabase writeableDatabase = this.helper.getWritableDatabase();
        this.database = writeableDatabase;
        String whereClause = "activityId = ?";
        String whereValue = String.valueOf(schedule.getId());
        if (schedule.getReservationId() != null) {
            whereClause = "reservationId = ?";
            whereValue = String.valueOf(schedule.getReservationId());
        } else if (schedule.getActivityId() != null) {
            whereClause = "activityId = ?";
            whereValue = String.valueOf(schedule.getActivityId());
        }
        boolean found = false;
        try {
            Cursor cursor = this.database.query("gsFavourites", this.columns, whereClause, new String[]{whereValue}, null, null, null);
            try {
                if (cursor.getCount() > 0) {
                    found = true;
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        this.helper.close();
        return found;
    }

    /**
     * Reads positions 1 to 7 of a row projected with the schedule layout, and the cursor must
     * already be on a row. Site and type are always created, so they are non-null even when their
     * columns hold null.
     */
    public static GSScheduleItem cursorToSchedule(Cursor cursor) {
        GSScheduleItem gSScheduleItem = new GSScheduleItem();
        gSScheduleItem.setId(cursor.getString(1));
        gSScheduleItem.setTitle(cursor.getString(2));
        gSScheduleItem.setSite(new GSSite());
        try {
            gSScheduleItem.getSite().id = cursor.getString(3);
        } catch (NullPointerException e) {
        }
        try {
            gSScheduleItem.getSite().name = cursor.getString(4);
        } catch (NullPointerException e) {
        }
        gSScheduleItem.setType(new ActivityItem());
        gSScheduleItem.getType().id = cursor.getString(5);
        gSScheduleItem.getType().name = cursor.getString(6);
        gSScheduleItem.setReservationId(cursor.getString(7));
        return gSScheduleItem;
    }

    /**
     * Reads by position a row in the 12-column location layout: locationId as an int, and lat and
     * lng as doubles.
     */
    public static Location cursorToLocation(Cursor cursor) {
        Location location = new Location();
        location.setLocationId(cursor.getInt(1));
        location.setName(cursor.getString(2));
        location.setStreet(cursor.getString(3));
        location.setPostcode(cursor.getString(4));
        location.setCity(cursor.getString(5));
        location.setEmail(cursor.getString(6));
        location.setPhone(cursor.getString(7));
        location.setWebsiteUrl(cursor.getString(8));
        location.setDescription(cursor.getString(9));
        location.setLat(cursor.getDouble(10));
        location.setLng(cursor.getDouble(11));
        return location;
    }

    /**
     * Counts the rows of myfitapp_locations that have this location's id. It returns true on at
     * least one match, and false on none or on a failed query.
     */
    public boolean isLocationFavourite(Location location) {
        this.database = this.helper.getWritableDatabase();
        // The id is written into the clause as a quoted literal with no selection arguments, so id
        // 7 gives locationId = '7'.
        String whereClause = "locationId = '" + location.getLocationId() + "'";
        boolean found = false;
        try {
            Cursor cursor = this.database.query("myfitapp_locations", this.columns, whereClause, null, null, null, null);
            try {
                if (cursor.getCount() > 0) {
                    found = true;
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        this.helper.close();
        return found;
    }
}
