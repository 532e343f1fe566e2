/*
 * Builds a member card from a JSON object and formats its name and status for display. Only the
 * fields below keep values from the JSON; any key that is missing or unreadable leaves its field
 * null.
 */
package card;

import accounts.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MemberCard {

    public String firstName;
    public String lastName;
    public String userImage;
    public String bannerImage;
    public String memberId;
    public String cardName;
    public String status;
    public String cardId;
    /**
     * Stays BARCODE39 when cardReadType is absent or names no constant.
     */
    public BarcodeType barcodeType = BarcodeType.BARCODE39;

    /**
     * Each key is read in its own try block, so one missing or mistyped key does not stop the keys
     * after it from being read.
     */
    public MemberCard(JSONObject cardObj) {

        try {
            cardObj.getString("salutation");
        } catch (JSONException e) {
        }

        try {
            firstName = cardObj.getString("fName");
        } catch (JSONException e) {
        }

        try {
            lastName = cardObj.getString("lName");
        } catch (JSONException e) {
        }

        try {
            cardObj.getString("email");
        } catch (JSONException e) {
        }

        try {
            cardObj.getString("address");
        } catch (JSONException e) {
        }

        try {
            userImage = cardObj.getString("userImage");
        } catch (JSONException e) {
        }

        try {
            bannerImage = cardObj.getString("bannerImage");
        } catch (JSONException e) {
        }

        try {
            cardObj.getString("userName");
        } catch (JSONException e) {
        }

        try {
            memberId = cardObj.getString("memberId");
        } catch (JSONException e) {
        }

        try {
            cardName = cardObj.getString("cardName");
        } catch (JSONException e) {
        }

        try {
            status = cardObj.getString("status");
        } catch (JSONException e) {
        }

        try {
            cardId = cardObj.getString("cardId");
        } catch (JSONException e) {
        }

        try {
            cardObj.getString("encode");
        } catch (JSONException e) {
        }

        try {
            String bcString = cardObj.getString("cardReadType");
            // valueOf needs the exact constant name, so "QRCODE" matches but "qrcode" or "QR"
            // falls back to BARCODE39.
            try {
                barcodeType = BarcodeType.valueOf(bcString);
            } catch (Exception e) {
                barcodeType = BarcodeType.BARCODE39;

            }
        } catch (JSONException e) {
        }
    }

    /**
     * A null first name adds nothing, so the text starts empty. The last name is added only when
     * it is non-null, through a builder made from the text so far and a space.
     */
    public String fullName(){
        String str = "";
        if(firstName != null){
            str += firstName;
        }
        if(lastName != null){
            str = CommonUtils.newBuilderPair(str, " ")
                    .append(lastName)
                    .toString();
        }
        return str;
    }

    /**
     * Gives an empty string when status is null; status "Active" gives "Status: Active".
     */
    public String statusText(){
        String str = "";
        if(status != null){
            str = "Status: " + status;
        }
        return str;
    }


}
