/*
 * Parses one level from JSON with each field in its own try, so a failure on id still lets name be
 * read; a problem is printed and leaves that field null.
 */
package com.albelix.mfClass.model;

import org.json.JSONObject;

/**
 * The level of an MF schedule item, read from its JSON object: "id" and "name".
 */
public class MFLevels {
    public String id;
    public String name;

    public MFLevels() {
    }

    public MFLevels(JSONObject jsonObject) {
        // String.valueOf turns a numeric id into text, so 12 becomes "12".
        try {
            // isNull is checked first, so a JSON null stays null rather than becoming "null".
            if (!jsonObject.isNull("id")) id = String.valueOf(jsonObject.get("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            name = jsonObject.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
