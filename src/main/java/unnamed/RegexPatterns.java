/*
 * Holds regular-expression strings for validating input fields; callers compile or match them.
 */
package unnamed;

public class RegexPatterns {
    public static String zipCode = "^\\d{6}$";
    public static String digits8To11 = "^\\d{8,11}$";
    /**
     * Matches 15 digits, 18 digits, or 17 digits followed by X or x.
     */
    public static String idCard = "^\\d{15}$|^\\d{18}$|^\\d{17}[Xx]$";
    public static String wordChars = "^\\w+$";
    /*
    email
    ^：匹配输入字符串的开始位置
    $：匹配输入字符串的结尾位置
    [0-9a-z_]：匹配一个小写字母或数字或下划线
    +：可匹配多次
    @之后是一到两段以.结尾的字母或数字，最后是2到3个小写字母
     */
    public static String email = "^[0-9a-z_]+@(([0-9a-z]+)[.]){1,2}[a-z]{2,3}$";

}
