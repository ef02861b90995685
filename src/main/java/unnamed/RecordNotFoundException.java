package unnamed;

/**
 * 记录无法找到。
 */
public final class RecordNotFoundException extends Exception {

}
