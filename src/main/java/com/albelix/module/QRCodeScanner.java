/*
 * A Module that also holds QR scan instructions, an NFC flag and a further-information URL, each
 * read from JSON after the base fields.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeScanner extends Module {

	private String scanInstructions;
	/**
	 * Starts as false, so JSON without a usable nfcEnabled value leaves NFC off; the setter can
	 * still store null.
	 */
	private Boolean isNfcEnabled = false;
    private String moreInfoUrl;

	public QRCodeScanner() {
		super();
	}

	public QRCodeScanner(ModuleType moduleType) {
		super(moduleType);
	}

	public String getMoreInfoUrl() {
		return moreInfoUrl;
	}

	public Boolean getNfcEnabled() {
		return isNfcEnabled;
	}

	public String getScanInstructions() {
		return scanInstructions;
	}

	public QRCodeScanner(JSONObject in) throws JSONException {
		readIO(in);
	}

	@Override
	public void readIO(JSONObject in) throws JSONException {
		super.readIO(in);
		try {
			// optString with a null fallback returns null for an absent key instead of throwing.
			this.scanInstructions = in.optString("scanInstructions", null);
        } catch (Exception e){
        	e.printStackTrace();
		}

		try {
			// getBoolean throws if the key is missing or not a boolean. The exception is caught
			// and printed, and the previous value stays.
			this.isNfcEnabled = in.getBoolean("nfcEnabled");
        } catch (Exception e){
        	e.printStackTrace();
		}

        try {
            // A missing key throws, and the handler catches it, leaving moreInfoUrl unchanged.
            this.moreInfoUrl = in.getString("moreInfoUrl");
        } catch (Exception e){
            e.printStackTrace();
        }

	}

	public void setMoreInfoUrl(String moreInfoUrl) {
		this.moreInfoUrl = moreInfoUrl;
	}

	public void setNfcEnabled(Boolean isNfcEnabled) {
		this.isNfcEnabled = isNfcEnabled;
	}

	public void setScanInstructions(String scanInstructions) {
		this.scanInstructions = scanInstructions;
	}
}
