package unnamed;

/**
* [文件功能]
*
*       已下载完成的异常对象
*
*/
public final class DownloadCompleteException extends Exception {
}
