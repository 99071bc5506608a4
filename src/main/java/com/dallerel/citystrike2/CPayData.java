/*
 * Holds one purchasable item's id, price, fee code, description and code name, with zero defaults.
 */
package com.dallerel.citystrike2;

public class CPayData {
	int m_nId;
	int m_nSendId;//暂时没什么用的
	int m_nPrice;
	String m_strFeeCode;
	String m_strDescribe;
	String m_strCodename;
	public CPayData(){
		m_nId = 0;
		m_nSendId=0;
		m_nPrice=0;
		m_strFeeCode="0";
		m_strDescribe="0";
		m_strCodename = "0";
	}
}
