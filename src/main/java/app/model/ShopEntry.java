/*
 * Holds one shop record from ShopXmlHandler: a numeric id from the shop element's id attribute,
 * plus the draw number, date, shop name and address as trimmed text.
 */
package app.model;

public class ShopEntry {
    public Integer id;
    public String drawNo;
    public String drawDate;
    public String shopName;
    public String shopAddress;

    @Override
    public String toString() {
        // The label reads ShopData, and null fields print as 'null'.
        return "ShopData{" +
                "id=" + id +
                ", drawNo='" + drawNo + '\'' +
                ", drawDate='" + drawDate + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                '}';
    }

}
