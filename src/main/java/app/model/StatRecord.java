/*
 * Plain record of statistics for one ballno. It holds an id and six text fields, open and unopen
 * plus their hot and cool variants, and toString prints them under the label StatData.
 */
package app.model;

public class StatRecord {
    /**
     * A boxed Integer, so it may be null.
     */
    public Integer id;
    public String ballno;
    public String open;
    public String unopen;
    public String hotopen;
    public String hotunopen;
    public String coolopen;
    public String coolunopen;

    @Override
    public String toString() {
        return "StatData{" +
                "id=" + id +
                ", ballno='" + ballno + '\'' +
                ", open='" + open + '\'' +
                ", unopen='" + unopen + '\'' +
                ", hotopen='" + hotopen + '\'' +
                ", hotunopen='" + hotunopen + '\'' +
                ", coolopen='" + coolopen + '\'' +
                ", coolunopen='" + coolunopen + '\'' +
                '}';
    }

}
