/*
 * Builds a fixed table of twenty purchasable items at construction and looks items up by id. The
 * constructor fills slots 0 to 14 from a switch on the slot index. The other slots keep id 0 and
 * price 0, with a null code name. GetPayData scans the table in order and never returns null,
 * falling back to slot 0.
 */
package com.dallerel.citystrike2;

public class CPayManager {
	/**
	 * Table size; the constructor and GetPayData both loop to this bound, so it must match the
	 * array length.
	 */
	int m_nPayDataMax;
	CPayData[] m_payData;
	public CPayManager(){
		System.out.println("CPayManager::CPayManager()");
		m_nPayDataMax = 20;
		m_payData = new CPayData[m_nPayDataMax];
		for(int i=0;i<m_nPayDataMax;i++){
			int 	nId = 0;
			int 	nSendId=0;
			int 	nPrice=0;
			String	strFeeCode="0";
			String	strDescribe="0";
			// Starts null rather than "0", so slots the switch skips get a null code name, unlike
			// a bare CPayData.
			String	strCodename = null;
			// Each case gives the item an id equal to its slot index; lookups compare against this
			// id field, not the array position.
			switch(i){
			case 0:
				nId = 0;
				nSendId=0;
				nPrice=2;
				strDescribe="钻石*20";
				strFeeCode="20007001";
				strCodename = "ps-01";
				break;
			case 1:
				nId = 1;
				nSendId=0;
				nPrice=6;
				strDescribe="钻石*70";
				strFeeCode="20007002";
				strCodename = "ps-02";
				break;
			case 2:
				nId = 2;
				nSendId=0;
				nPrice=8;
				strDescribe="钻石*100";
			    strCodename = "ps-03";
				strFeeCode="20007003";
				break;
			case 3:
				nId = 3;
				nSendId=0;
				nPrice=10;
				strDescribe="钻石*130";
				strCodename = "ps-04";
				strFeeCode="20007004";
				break;			
			case 4:
				nId = 4;
				nSendId=0;
				nPrice=6;
				strDescribe="AK47";
				strCodename = "gs-03";
				strFeeCode="20007005";
				break;
			case 5:
				nId = 5;
				nSendId=0;
				nPrice=6;
				strDescribe="M4Al";
				strCodename = "gs-04";
				strFeeCode="20007006";
				break;
			case 6:
				nId = 6;
				nSendId=0;
				nPrice=8;
				strDescribe="M249";
				strCodename = "gs-05";
				strFeeCode="20007007";
				break;		
			case 7:	
				nId = 7;
				nSendId=0;
				nPrice=10;
				strDescribe="加特林";
				strCodename = "gs-01";
				strFeeCode="20007008";
				break;
			case 8:
				nId = 8;
				nSendId=0;
				nPrice=6;
				strDescribe="先锋";
				strCodename = "bs-01";
				strFeeCode="20007009";
				break;
			case 9:	
				nId = 9;
				nSendId=0;
				nPrice=8;		
				strDescribe="小师妹";
				strCodename = "ms-01";
				strFeeCode="20007010";
				break;
			case 10:
				nId = 10;				
				nSendId=0;
				nPrice=10;
				strDescribe="火凤凰";
				strCodename = "ms-02";
				strFeeCode="20007011";
				break;
			case 11:
				nId = 11;
				nSendId=0;
				nPrice=4;
				strDescribe="手雷*10";
				strCodename = "ms-03";
				strFeeCode="20007012";
				break;
			case 12:
				nId = 12;
				nSendId=0;
				nPrice=12;
				strDescribe="独一无二大礼包";
				strCodename = "ms-03";
				strFeeCode="20007013";
				break;
			case 13:
				nId = 13;
				nSendId=0;
				nPrice=2;
				strDescribe="复活";
				strCodename = "ms-03";
				strFeeCode="20007014";
				break;
			case 14:
				nId = 14;
				nSendId=0;
				nPrice=6;
				strDescribe="高级复活";
				strCodename = "ms-03";
				strFeeCode="20007015";
				break;
				
			// Slots 15 to 19 land here and keep id 0, so a lookup always reaches slot 0 before
			// them.
			default:
				break;
			}
			m_payData[i] = new CPayData();
			m_payData[i].m_nId = nId;
			m_payData[i].m_nSendId=nSendId;
			m_payData[i].m_nPrice=nPrice;
			m_payData[i].m_strDescribe=strDescribe;
			m_payData[i].m_strFeeCode=strFeeCode;
			m_payData[i].m_strCodename = strCodename;
		
		}
		System.out.println("CPayManager::CPayManager() ok");
	}
	public CPayData GetPayData(int id){
		for(int i=0;i<m_nPayDataMax;i++){
			// The first match wins; for id 0 that is always slot 0, since it is scanned first.
			if(m_payData[i].m_nId==id)
				return m_payData[i];
		}
		// Unknown ids, such as 15 or -1, are logged and answered with slot 0, so callers always
		// get a non-null item.
		System.out.println("CPayManager GetPayData(int id) error!");
		return m_payData[0];
	}
}
