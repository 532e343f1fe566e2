/*
 * Holds one priced offer together with the attendee details shown against it. It can be built
 * empty, from a JSON object, as a header copy of another offer, or from an Attendee. The JSON
 * constructor reads each key inside its own try, so a missing or mistyped key leaves that field at
 * its default while the rest still load. LegendOffer$$Parcelable reads and writes the private
 * fields description, price, currency, guestPrice, isContactMember and updateMemberPrice by name
 * through reflection, so renaming any of them breaks parceling.
 */
package com.albelix.legend.modal;

import java.io.Serializable;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field type here (String, Double, Integer, Boolean, Currency and primitives) is
 * serializable, so the whole offer can go through Java serialization.
 */
public class LegendOffer implements Serializable {

    public String gender;
    /**
     * ageMax and ageMin come from the JSON restriction object and become NaN when that object
     * lacks the key, because optDouble is called without a fallback.
     */
    public Double ageMax;
    public Double ageMin;
    private Currency currency;

    private String description;
    public Integer ticketTypeId;

    private double price;

    /**
     * Stays null unless the JSON has originalValue; the parcel writes a null marker for it.
     */
    public Double originalPrice = null;

    /**
     * name comes from JSON, or in the Attendee constructor from firstName and lastName.
     */
    public String title,
            name,
            birthday,
            firstName,
            lastName,
            memberId,
      identifier;

    private double guestPrice;

    /**
     * Starts false. The Attendee constructor replaces it with the attendee's value and then
     * unboxes it.
     */
    private Boolean isContactMember = false;

    public Boolean isGuest;

    private Boolean updateMemberPrice;

    public Boolean isLoggedUser;

    public Boolean isApproved ;

    public Integer guestNumber;

    public Integer space;

    /**
     * Set true only by the copy constructor, which builds header offers; parceled as a plain 1 or
     * 0.
     */
    public boolean isHeader = false;

    public boolean isShowDetail = false;

    public String userName;

    public String status;

    public Double getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(Double ageMax) {
        this.ageMax = ageMax;
    }

    public Double getAgeMin() {
        return ageMin;
    }

    public void setAgeMin(Double ageMin) {
        this.ageMin = ageMin;
    }

    public Boolean getContactMember() {
        return isContactMember;
    }

    public void setContactMember(Boolean contactMember) {
        isContactMember = contactMember;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public Integer getGuestNumber() {
        return guestNumber;
    }

    public void setGuestNumber(Integer guestNumber) {
        this.guestNumber = guestNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Returns the wrapper, which may be null; unboxing a null result throws NullPointerException.
     */
    public Boolean isGuest() {
        return isGuest;
    }

    public void setIsGuest(Boolean guest) {
        isGuest = guest;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;

    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Integer getSpace() {
        return space;
    }

    public void setSpace(Integer space) {
        this.space = space;
    }

    public Integer getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(Integer ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public Boolean getUpdateMemberPrice() {
        return updateMemberPrice;
    }

    public void setUpdateMemberPrice(Boolean updateMemberPrice) {
        this.updateMemberPrice = updateMemberPrice;
    }

    public LegendOffer() {}

    /**
     * Fields whose keys are missing keep their defaults: null for the wrappers, 0.0 for price and
     * guestPrice, and false for isContactMember.
     */
    public LegendOffer(JSONObject jsonObject) {

        try {
            // A currency code that Currency.getInstance does not know throws
            // IllegalArgumentException, which leaves currency unset like a missing key.
            this.currency = Currency.getInstance(jsonObject.getString("priceCurrency"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // "price" is read first and "value" after it, so when both are present "value" wins.
        try {
            this.price = jsonObject.getDouble("price");
        } catch (JSONException e) {

        }

        try {
            JSONObject restriction = jsonObject.getJSONObject("restriction");
            // If "restriction" is missing, getJSONObject throws and none of the three setters run,
            // so ageMin, ageMax and gender stay null.
            this.setAgeMin(restriction.optDouble("ageMin"));
            this.setAgeMax(restriction.optDouble("ageMax"));
            // optString returns an empty string, not null, when restriction has no gender.
            this.setGender(restriction.optString("gender"));
        } catch (JSONException e) {

        }

        // A valid "currency" overrides one taken from "priceCurrency". An unknown or missing code
        // is swallowed and keeps the earlier value.
        try {
            this.currency = Currency.getInstance(jsonObject.getString("currency"));
        } catch (JSONException e) {

        } catch (IllegalArgumentException e) {

        }

        try {
            this.price = jsonObject.getDouble("value");
        } catch (JSONException e) {

        }

        try {
            // getDouble returns a primitive, which is boxed into originalPrice only when the key
            // parses.
            this.originalPrice = jsonObject.getDouble("originalValue");
        } catch (JSONException e) {

        }

        try {
            this.name = jsonObject.getString("name");
        } catch (JSONException e) {

        }
        try {
            this.description = jsonObject.getString("description");
        } catch (JSONException e) {

        }

        try {
            this.ticketTypeId = jsonObject.getInt("ticketTypeId");
        } catch (JSONException e) {

        }

        try {
            // The JSON key is "spaces" while the field is space.
            this.space = jsonObject.getInt("spaces");
        } catch (JSONException e) {

        }
    }

    /**
     * Copies only the offer details (ages, currency, description, ticket type, name, price, space)
     * into a header row. Attendee fields, gender and originalPrice are not copied.
     */
    public LegendOffer(LegendOffer offer) {
        this.ageMax = offer.getAgeMax();
        this.ageMin = offer.getAgeMin();
        this.currency = offer.getCurrency();

        this.description = offer.getDescription();
        this.ticketTypeId = offer.getTicketTypeId();
        this.name = offer.getName();

        this.price = offer.getPrice();

        this.space = offer.getSpace();
        this.isHeader = true;
        this.isGuest = false;
        this.isShowDetail = false;
    }

    /**
     * A null attendee leaves every field at its default.
     */
    public LegendOffer(Attendee attendee){

        if(attendee != null) {

            this.guestNumber = attendee.getGuestNumber();
            this.space = attendee.getSpace();
            this.ticketTypeId = attendee.getTicketTypeId();
            this.firstName = attendee.firstName;
            this.lastName = attendee.lastName;
            this.currency = attendee.currency;
            this.updateMemberPrice = attendee.getUpdateMemberPrice();
            this.isGuest = attendee.isGuest;
            this.price = attendee.getPrice();
            this.memberId = attendee.getIdentifier();
            this.isContactMember = attendee.getContactMember();

            // With firstName "Ann" and lastName "Lee", name is "Ann Lee". With lastName null it is
            // just "Ann". With firstName null it is null even if lastName is set.
            if(this.firstName != null && this.lastName != null){
                this.name = this.firstName + " " + this.lastName;
            }else{
                this.name = this.firstName;
            }


            // attendee.getContactMember() must be non-null, since this test unboxes it. For
            // contact members, a null updateMemberPrice becomes true and a set value is kept. For
            // others, the attendee's value stays, even null.
            if (isContactMember) {
                if (attendee.getUpdateMemberPrice() != null)
                    if (!attendee.getUpdateMemberPrice()) {
                        this.updateMemberPrice = false;
                    } else {
                        this.updateMemberPrice = true;
                    }
                else {
                    this.updateMemberPrice = true;
                }
            }

        }
    }

    public double getGuestPrice() {
        return guestPrice;
    }

    public void setGuestPrice(double guestPrice) {
        this.guestPrice = guestPrice;
    }


    public boolean getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(boolean header) {
        this.isHeader = header;
    }

    public boolean getIsShowDetail() {
        return this.isShowDetail;
    }

    /**
     * Takes a Boolean but stores a primitive, so passing null throws NullPointerException.
     */
    public void setIsShowDetail(Boolean showDetail) {
        this.isShowDetail = showDetail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getLoggedUser() {
        return isLoggedUser;
    }

    public void setLoggedUser(Boolean loggedUser) {
        isLoggedUser = loggedUser;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

}
