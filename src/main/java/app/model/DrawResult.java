/*
 * Plain holder for one draw filled by DrawXmlHandler. It holds the draw number and date, six
 * numbers and spec, six sno fields, ten winner fields, ten prize fields and an update stamp. Each
 * field is a String holding the trimmed text of its XML element, and an element absent from the
 * entry leaves its field null.
 */
package app.model;

public class DrawResult {
    /**
     * Filled from the drawno element, while drawDate comes from the date element.
     */
    public String drawNo;
    public String drawDate;
    public String no1;
    public String no2;
    public String no3;
    public String no4;
    public String no5;
    public String no6;
    /**
     * Filled from the specno element, not from an element named spec.
     */
    public String spec;
    public String sno1;
    public String sno2;
    public String sno3;
    public String sno4;
    public String sno5;
    public String sno6;

    /**
     * winner1 to winner10 each take the element of the same name as raw text, with no numeric
     * conversion.
     */
    public String winner1;
    public String winner2;
    public String winner3;
    public String winner4;
    public String winner5;
    public String winner6;
    public String winner7;
    public String winner8;
    public String winner9;
    public String winner10;

    /**
     * prize1 to prize10 map the same way and are also kept as unparsed text.
     */
    public String prize1;
    public String prize2;
    public String prize3;
    public String prize4;
    public String prize5;
    public String prize6;
    public String prize7;
    public String prize8;
    public String prize9;
    public String prize10;

    /**
     * Text of the updated element, stored without parsing.
     */
    public String updated;

    @Override
    public String toString() {
        // The label reads LatestData, and each value is quoted, so a null field prints as 'null'.
        return "LatestData{" +
                "drawNo='" + drawNo + '\'' +
                ", drawDate='" + drawDate + '\'' +
                ", no1='" + no1 + '\'' +
                ", no2='" + no2 + '\'' +
                ", no3='" + no3 + '\'' +
                ", no4='" + no4 + '\'' +
                ", no5='" + no5 + '\'' +
                ", no6='" + no6 + '\'' +
                ", spec='" + spec + '\'' +
                ", sno1='" + sno1 + '\'' +
                ", sno2='" + sno2 + '\'' +
                ", sno3='" + sno3 + '\'' +
                ", sno4='" + sno4 + '\'' +
                ", sno5='" + sno5 + '\'' +
                ", sno6='" + sno6 + '\'' +
                ", winner1='" + winner1 + '\'' +
                ", winner2='" + winner2 + '\'' +
                ", winner3='" + winner3 + '\'' +
                ", winner4='" + winner4 + '\'' +
                ", winner5='" + winner5 + '\'' +
                ", winner6='" + winner6 + '\'' +
                ", winner7='" + winner7 + '\'' +
                ", winner8='" + winner8 + '\'' +
                ", winner9='" + winner9 + '\'' +
                ", winner10='" + winner10 + '\'' +
                ", prize1='" + prize1 + '\'' +
                ", prize2='" + prize2 + '\'' +
                ", prize3='" + prize3 + '\'' +
                ", prize4='" + prize4 + '\'' +
                ", prize5='" + prize5 + '\'' +
                ", prize6='" + prize6 + '\'' +
                ", prize7='" + prize7 + '\'' +
                ", prize8='" + prize8 + '\'' +
                ", prize9='" + prize9 + '\'' +
                ", prize10='" + prize10 + '\'' +
                ", updated='" + updated + '\'' +
                '}';
    }

}
