package com.torvira.comm.record;

import com.torvira.api.Get2Api;
import com.torvira.api.Get2ApiImpl;
import com.torvira.api.bean.BaseModel;
import com.torvira.api.bean.Check;
import com.torvira.api.bean.Data;
import com.torvira.api.bean.Order;

/**
 * Get2Api 接口管理类
 */
class ApiManager {

	public static String API_ID;
	public static String API_KEY;
	public static int APP_ID;
	public static int API_TYPE;

	private static Get2Api Api;

	/**
	 * Only the first call takes effect, and later calls with other keys are ignored. Note that
	 * ApiInitialization takes api_key before api_id. init must run before the other methods, or
	 * Api is null.
	 */
	public static void init(int app_id, String api_id, String api_key,
			int api_type) {
		if (Api == null) {
			Api = new Get2ApiImpl();
			Api.ApiInitialization(app_id, api_key, api_id, api_type);

			API_TYPE = api_type;
		}
	}

	/**
	 * 获取数据列表
	 * 
	 * @param DUID
	 *            :用户标识
	 * @param objID
	 *            :目标项目ID
	 * @param objType
	 *            :目标项目类型
	 * @param PUID
	 *            :平台类别(分销渠道)
	 * @param start
	 *            :开始位置
	 * @param end
	 *            :结束位置
	 */
	public static Data getDataList(String DUID, int objID, int objType,
			String PUID, int start, int end) {
		Data data = null;
		try {

			// A non-numeric PUID, or any other failure, is caught here and gives null.
			data = Api.getDataList(DUID, objID, objType, Integer.valueOf(PUID),
					start, end);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 验证接口
	 */
	public static boolean checkOrder(String duid, String puid, int goodsId,
			int cid, int type) {
		Order order = Api.checkOrder(duid, puid, goodsId, cid, type);
		if (order != null) {
			// true only when isorder is exactly 1. A null order gives false.
			return order.getIsorder() == 1 ? true : false;
		}
		return false;
	}

	/**
	 * 验证接口
	 */
	public static boolean check(String orderId, int goodsId, int cid, int type) {

		Check check = Api.check(orderId, cid, type);
		if (check != null) {
			return check.isPaid();
		}
		return false;
	}

	/**
	 * 补单接口
	 * 
	 * @param PUID
	 *            :平台类别(分销渠道)
	 * @param spid
	 *            :支付平台
	 * @param isFree
	 *            :是否是免费下载
	 * @param action
	 *            :1:订单生成
	 * @return 0：返回null
	 * @return 1：成功
	 * @return 2：失败
	 */
	public static int setUserOrderlist(String PUID, int spid, int isFree,
			int action) {
		int result = 0;

		// A non-numeric PUID throws NumberFormatException, which is not caught here.
		BaseModel baseModel = Api.setUserOrderlist(Integer.valueOf(PUID), spid,
				isFree, action);
		if (baseModel != null) {
			if (baseModel.getCode() == 1) {
				result = 1;
			} else {
				result = 2;
			}
		}

		return result;
	}

}
