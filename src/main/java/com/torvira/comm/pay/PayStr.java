/*
 * Holds the user-facing text the payment code shows (prompts, errors, platform and business-type
 * labels) and two static converters that turn codes into those labels. creatPayStr maps one
 * platform code, or a comma-separated list of them, to "name@code" entries and drops codes it does
 * not know. getPayType maps a business-type number to its label. Neither keeps state, so they can
 * be called in any order.
 */
package com.torvira.comm.pay;

public class PayStr {
	public final static String PAYTYPE_ISNULL ="支付平台为空！";
	public final static String PAYTYEP_ALL="所有";
	public final static String GOODSISNULL="商品信息为空!";
	public final static String CLUE="提示";
	public final static String PAYTYEP_BUYCUT="买断";
	public final static String PAYTYEP_MONMENT="包月";
	public final static String PAYTYEP_BYONE="单次";
	public final static String PAYTYEP_DABAO="打包购买";
	/**
	 * Separator placed between a platform's display name and its code in each creatPayStr entry,
	 * so an entry splits back into those two parts on it.
	 */
	public final static String PLATFORM_S="@";
	public final static String PLATFORM_ALI="支付宝支付平台";
	public final static String PLATFORM_91="91支付平台";
	public final static String PLATFORM_W3G="沃3G平台";
	public final static String PLATFORM_POS="银联支付平台";
	public final static String PLATFORM_CNMM="移动MM平台";
	public final static String PRICE_ERROR="数据错误!";
	public final static String INIT91Fail="应用App验证失败!";
	public final static String N1CLUE="您取消登录91支付平台，是否继续支付？";
	public final static String CANCLE="取消";
	public final static String GONOPAY91="继续支付";
	public final static String PAYCLUE="支付未完成，确定退出支付？";
	public final static String CANCLEPAY91="退出支付";
	public final static String PAY_FAIL="支付异常";
	public final static String PAY_SUCC="支付成功";
	public final static String POSDATAGRAM_FAIL="报文验证错误！";
	public final static String LACKFIELD="服务器字段缺失！";
	public final static String SERVICEERROR="服务器数据错误！";
	public final static String SELECT_PAYTYPE="请选择一种支付方式";
	public final static String POSRESULD="银联支付返回有误！";
	public final static String POSRESULD_FAIL="支付失败或取消！";
	public final static String OUTREACH_ID="外联商品ID为空！";
	public final static String WAITING="请稍等...";
	public final static String SURE="确定";
	public final static String EMPTY="";
	
	/**
	 * 将支付平台编号(可用逗号分隔)转换为 "平台名称@编号" 形式
	 */
	public static String creatPayStr(String paytype){
		
		// A null paytype throws NullPointerException at the indexOf call below.
		String payPType=paytype;
		
		if (payPType.indexOf(",")!=-1){
			String tmp[]=payPType.split(",");
			// The input variable is reused as the accumulator, so it is cleared before rebuilding.
			// Tokens are compared untrimmed, so " X" never matches code X.
			payPType="";
			for(int i=0;i<tmp.length;i++){
				if(tmp[i].equals(String.valueOf(PayManager.PAYCOMM_ALIPAY))){
					tmp[i] = PayStr.PLATFORM_ALI+PayStr.PLATFORM_S+PayManager.PAYCOMM_ALIPAY;
				}else if(tmp[i].equals(String.valueOf(PayManager.PAYCOMM_91))){
					tmp[i] = PayStr.PLATFORM_91+PayStr.PLATFORM_S+PayManager.PAYCOMM_91;
				}else if(tmp[i].equals(String.valueOf(PayManager.PAYCOMM_CNMM))){
					tmp[i] = PayStr.PLATFORM_CNMM+PayStr.PLATFORM_S+PayManager.PAYCOMM_CNMM;
				}else if(tmp[i].equals(String.valueOf(PayManager.PAYCOMM_POS))){
					tmp[i] = PayStr.PLATFORM_POS+PayStr.PLATFORM_S+PayManager.PAYCOMM_POS;
				}else if(tmp[i].equals(String.valueOf(PayManager.PAYCOMM_WO3G))){
					tmp[i] = PayStr.PLATFORM_W3G+PayStr.PLATFORM_S+PayManager.PAYCOMM_WO3G;
				}else{
					// Unrecognised tokens, including the empty ones that ",," produces, are
					// dropped without adding a separator.
					continue;
				}
				// The first kept entry is stored bare and later ones get a leading comma. For
				// input "A,junk,B" with A and B known codes, the result is "nameA@A,nameB@B".
				if("".equals(payPType))
					payPType=tmp[i];
				else
					payPType+=","+tmp[i];
			}
			
		}
		else{
			// A single code that is not 1, 2, 5, 6 or 8 gives "", as in the list branch.
			if(payPType.equals(String.valueOf(PayManager.PAYCOMM_ALIPAY))){
				payPType = PayStr.PLATFORM_ALI+PayStr.PLATFORM_S+PayManager.PAYCOMM_ALIPAY;
			}else if(payPType.equals(String.valueOf(PayManager.PAYCOMM_91))){
				payPType = PayStr.PLATFORM_91+PayStr.PLATFORM_S+PayManager.PAYCOMM_91;
			}else if(payPType.equals(String.valueOf(PayManager.PAYCOMM_CNMM))){
				payPType = PayStr.PLATFORM_CNMM+PayStr.PLATFORM_S+PayManager.PAYCOMM_CNMM;
			}else if(payPType.equals(String.valueOf(PayManager.PAYCOMM_POS))){
				payPType = PayStr.PLATFORM_POS+PayStr.PLATFORM_S+PayManager.PAYCOMM_POS;
			}else if(payPType.equals(String.valueOf(PayManager.PAYCOMM_WO3G))){
				payPType = PayStr.PLATFORM_W3G+PayStr.PLATFORM_S+PayManager.PAYCOMM_WO3G;
			}else{
				payPType = "";
			}
		}
		return payPType;
	}
	/**
	 * 业务类型转换
	 */
    public static String getPayType(int payTypeCode){
    	String typeStr=null;
		// Codes 0 through 4 each pick one label and anything else gives the fixed no-such-business
		// text, so the result is never null. For example, getPayType(3) returns PAYTYEP_BYONE.
		switch(payTypeCode){
		case 1:
			typeStr=PayStr.PAYTYEP_BUYCUT;
		    break;
		case 2:
			typeStr=PayStr.PAYTYEP_MONMENT;
		    break;
		case 3:
			typeStr=PayStr.PAYTYEP_BYONE;
			break;   
		case 4:
			typeStr=PayStr.PAYTYEP_DABAO;
			break;
		case 0:
			typeStr=PayStr.PAYTYEP_ALL;
			break;  
	    default:   
	    	typeStr="无此业务";
	         break;   
		}
		return typeStr;
	}

}
