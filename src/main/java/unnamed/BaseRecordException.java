package unnamed;

/**
 * 记录存取过程中产生的异常。
 */
public class BaseRecordException extends Exception {

}
