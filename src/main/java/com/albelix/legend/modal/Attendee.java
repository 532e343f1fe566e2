/*
 * Models one person who can be booked onto a session. It can be built four ways: from an app user
 * model, as a copy of another attendee, from a JSON record, or with no arguments as a guest. Each
 * constructor sets the role flags differently, so isGuest, isloggedUser and isContactMember show
 * which path made the instance. Price, space, ticket type, guest number and selection are filled
 * in later through setters. Boolean fields are boxed, so any flag the chosen constructor leaves
 * alone stays null rather than false.
 */
package com.albelix.legend.modal;

import java.io.Serializable;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

import app.user.AppUserModel;

public final class Attendee implements Serializable {

    private String identifier;
    private String birthday;
    public String firstName;
    public String lastName;
    public String title;
    /**
     * isBooked and isReserved start false under every constructor, including the no-argument one
     * that never sets them.
     */
    public Boolean isBooked = false;
    public Boolean isReserved = false;
    public Boolean isloggedUser;
    public Boolean isGuest;
    public Boolean isApproved;
    /**
     * Defaults to 0.0 until setPrice is called; only the copy constructor carries a price over.
     */
    private double price;
    public Integer ticketIdentifier;
    private Boolean isContactMember;
    private Boolean isSelected;
    private Boolean updateMemberPrice;
    private Integer ticketTypeId = null;
    public Currency currency;
    private Integer space;
    private String ticketName;
    private Integer guestNumber;
    private Boolean isHeader;
    private String status;



    /**
     * The member id becomes the identifier, and the instance is marked as the logged user, not a
     * guest and not a contact member; isApproved, isSelected and updateMemberPrice stay null.
     */
    public Attendee(AppUserModel appUserModel) {
        this.identifier = appUserModel.getMemberId();
        this.isGuest = false;
        this.isContactMember = false;
        this.ticketTypeId = null;
        this.isloggedUser = true;


        final JSONObject result;

        try {
            // The flags above are already set before parsing, so if the metadata is not valid JSON
            // the exception is swallowed and only first name, last name and birthday stay null.
            result = new JSONObject(appUserModel.getMetaData());

            // isNull is true for a missing key or a JSON null, so each of fName, lName and
            // birthday is copied only when a value is actually present.
            if (!result.isNull("fName")) {
                this.firstName = result.getString("fName");
            }
            if (!result.isNull("lName")) {
                this.lastName = result.getString("lName");
            }
            if (!result.isNull("birthday")) {
                this.birthday = result.getString("birthday");
            }
        } catch (JSONException ignored) {
        }


    }


    public String getIdentifier() {
        return identifier;
    }

    public String getBirthday() {
        return birthday;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Returns null, not false, for instances from the app user, JSON or no-argument constructors
     * until setSelected is called; unboxing that null directly throws NullPointerException.
     */
    public Boolean getSelected() {
        return isSelected;
    }


    public Boolean getUpdateMemberPrice() {
        return updateMemberPrice;
    }

    public Boolean getContactMember() {
        return isContactMember;
    }

    public Integer getTicketTypeId() {
        return ticketTypeId;
    }

    public Integer getSpace() {
        return space;
    }

    public void setSpace(Integer space) {
        this.space = space;
    }

    public Integer getGuestNumber(){
        return guestNumber;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setTicketTypeId(Integer value) {
        this.ticketTypeId = value;
    }

    public void setUpdateMemberPrice(Boolean value) {
        this.updateMemberPrice = value;
    }

    public void setGuestNumber(Integer guestNumber) {
        this.guestNumber = guestNumber;
    }

    /**
     * Copies name, birthday, identifier, price and title, then resets booking state: the copy is a
     * contact member, neither guest nor logged user, not booked, reserved, header or selected, and
     * has no ticket type; currency, space, guest number, ticket name and status are not carried
     * over.
     */
    public Attendee(Attendee attendee) {
        this.birthday = attendee.birthday;
        this.firstName = attendee.firstName;
        this.lastName = attendee.lastName;
        this.identifier = attendee.identifier;
        this.price = attendee.price;
        this.title = attendee.title;
        this.isGuest = false;
        this.isloggedUser = false;
        this.isContactMember = true;
        this.isReserved = false;
        this.isBooked = false;
        this.isHeader = false;
        this.ticketTypeId = null;
        // Taken from the flag set a few lines above, so every copy is approved (true).
        this.isApproved = this.isContactMember;
        isSelected = false;
        updateMemberPrice = null;

    }

    public void resetHeader() {
        this.isHeader = false;
    }


    /**
     * Each key is read in its own try, so a missing or mistyped key leaves only that field null
     * and the rest still load; isApproved stays null when absent.
     */
    public Attendee(JSONObject attendee) {
        try {
            this.identifier = attendee.getString("identifier");
        } catch (JSONException ignored) {
        }

        try {
            this.title = attendee.getString("title");
        } catch (JSONException ignored) {
        }


        try {
            this.firstName = attendee.getString("firstName");
        } catch (JSONException ignored) {
        }

        try {
            this.lastName = attendee.getString("lastName");
        } catch (JSONException ignored) {
        }

        try {
            this.birthday = attendee.getString("birthday");
        } catch (JSONException ignored) {
        }

        try {
            this.isApproved = attendee.getBoolean("isApproved");
        } catch (JSONException ignored) {
        }

        // These are set after the reads, so every JSON-built attendee is a contact member that is
        // not booked, reserved, a guest or the logged user, whatever the record held.
        this.isBooked=false;
        this.isReserved=false;
        this.isGuest = false;
        this.isHeader = false;
        this.ticketTypeId = null;
        this.isloggedUser = false;
        this.isContactMember = true;
    }

    /**
     * Guest placeholder: identifier and names stay null, and isloggedUser and isApproved stay
     * null.
     */
    public Attendee() {
        this.isGuest = true;
        this.isContactMember = false;
    }

}
