package unnamed;

import java.util.Vector;

/**
 * Source of paged query results.
 */
public interface DataSource {

    /**
     * 运行查询，返回所有的结果。
     *
     * @param query      查询条件
     * @param pageNumber 页码
     * @return 查询结果
     * @throws ApiException 当查询失败时
     */
    Vector query(String query, int pageNumber) throws ApiException;

}
