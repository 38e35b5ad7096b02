/*
 * Holds one past draw from HistoryXmlHandler: an id from the Draw element's attribute, the draw
 * number and date, six numbers and spec. The parser stores each of these as text with leading
 * zeros removed.
 */
package app.model;

public class HistoryData {
    /**
     * A boxed Integer, so it stays null until set.
     */
    public Integer id;
    public String drawNo;
    public String drawDate;
    public String no1;
    public String no2;
    public String no3;
    public String no4;
    public String no5;
    public String no6;
    public String spec;

    @Override
    public String toString() {
        return "HistoryData{" +
                "id=" + id +
                ", drawNo='" + drawNo + '\'' +
                ", drawDate='" + drawDate + '\'' +
                ", no1='" + no1 + '\'' +
                ", no2='" + no2 + '\'' +
                ", no3='" + no3 + '\'' +
                ", no4='" + no4 + '\'' +
                ", no5='" + no5 + '\'' +
                ", no6='" + no6 + '\'' +
                ", spec='" + spec + '\'' +
                '}';
    }

}
