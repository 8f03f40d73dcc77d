/*
 * Pairs an address operation kind with the RecieverAddress it concerns. The constructor sets both,
 * and the setters let a holder replace either later. A receiver reads the action first to decide
 * how to treat the address.
 */
package com.brivevex.tutushop.model;

public class OperaAddressEvent {
		public enum OperaAddressAction{
			UPDATE_DEAL_DETAIL_ADDRESS_EXIT,
			UPDATE_DEAL_DETAIL_ADDRESS_NOEXIST,
			DELETE_SHIPPING_ADDRESS,
			DELETE_ADDRESS_LINKED_UPDATE_DEAL_DETAIL,
			ADD_SHIPPING_ADDRESS,
			UPDATE_SHIPPING_ADDRESS;
		}
		public OperaAddressEvent(OperaAddressAction action,RecieverAddress recieverAddress) {
			this.action=action;
			this.recieverAddress=recieverAddress;
		}
		private OperaAddressAction action; 
		private RecieverAddress recieverAddress;
		public OperaAddressAction getAction() {
			return action;
		}
		public void setAction(OperaAddressAction action) {
			this.action = action;
		}
		public RecieverAddress getRecieverAddress() {
			return recieverAddress;
		}
		public void setRecieverAddress(RecieverAddress recieverAddress) {
			this.recieverAddress = recieverAddress;
		}
}
