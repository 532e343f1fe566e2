/*
 * Lists the barcode formats a card can be read with; each constant prints as its own name.
 */
package card;

public enum BarcodeType {
    BARCODE128("BARCODE128"),
    QRCODE("QRCODE"),
    BARCODE39("BARCODE39");

    private final String text;

    BarcodeType(String text){
        this.text = text;
    }

    @Override
    public String toString(){
        return text;
    }


}
