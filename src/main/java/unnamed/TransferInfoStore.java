package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStoreFullException;

/**
 * 传输存储相关接口定义
 */
public interface TransferInfoStore {
	/**
	 * 查询相连的对象
	 *
	 * @param start 开始位置
	 * @param count 对象数量
	 * @return Vector 对象的集合
	 */
	Vector query(RecordEntity clazz, int start, int count);

	/**
	 * 查询所有对象
	 *
	 * @return Vector 对象的集合
	 */
	Vector listAll(RecordEntity clazz);

	/**
	 * 将对象增加到记录存储中
	 *
	 * @param object 对象
	 */
	void insert(RecordEntity object) throws RecordStoreFullException, RecordException;


	/**
	 * 将对象更改到记录存储中
	 *
	 * @param object 对象
	 */
	void update(RecordEntity object) throws RecordStoreFullException;

	/**
	 * 返回存储中的对象数目
	 *
	 * @return int 记录序号
	 */
	int count(RecordEntity clazz);

	/**
	 * 查询第index个记录
	 *
	 * @param index 位置
	 * @return RecordEntity 对象
	 */
	RecordEntity findAt(RecordEntity clazz, int index);

	/**
	 * 查询最后一个记录
	 *
	 * @return RecordEntity 对象
	 */
	RecordEntity findLast(RecordEntity clazz);

	/**
	 * 根据Id查询某个记录，不存在时返回null
	 *
	 * @param id 实现查询的 getId
	 * @return RecordEntity 对象
	 */
	RecordEntity findById(RecordEntity clazz, String id);

	/**
	 * 按Id删除第一个匹配的记录
	 *
	 * @param id 实现查询的 getId
	 * @return boolean 是否删除
	 */
	boolean deleteById(RecordEntity clazz, String id);

	/**
	 * 删除指定对象
	 *
	 * @param object 对象
	 */
	boolean delete(RecordEntity object);

	/**
	 * 保存指定对象
	 *
	 * @param object 对象
	 */
	void save(RecordEntity object) throws RecordNotFoundException;

	/**
	 * 删除与对象同类的全部记录
	 *
	 * @param template 指明记录仓库的对象
	 * @return boolean 是否删除
	 */
	boolean deleteAll(RecordEntity template);
}
