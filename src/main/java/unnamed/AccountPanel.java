package unnamed;

/**
 * Displays the current account as a two-column grid of labels, with field names on the left and
 * values on the right. onLoad only loads the account and logs whether loading succeeded.
 * buildContent loads the account again on every build, then creates and positions the labels. The
 * size of one label sets the width of the first column and the height of every row.
 */
public final class AccountPanel extends Module {

	private Account account;
	private LabelComponent[] labels;
	private AccountLoader accountLoader = new AccountLoader();
	
	/**
	 * The first argument goes to Module as the module id and the second as the display title.
	 */
	AccountPanel() {
		super("accout", "我的账户");
	}

	public void onLoad(){
		this.account = this.accountLoader.loadAccount();
		if(this.account == null){
			Log.warn("can't get account from rms....");
		}else{
			Log.info("get account done: " + this.account.getUsername());
		}
	}
	
	public void buildContent() {
		this.account = this.accountLoader.loadAccount();
		String[] items = { 
				"用户名", this.account.getUsername(), 
				"密码", this.account.getPassword(), 
				"用户类型", new UserLevel(Account.userTypeOf(this.account)).describe(), 
				"虚拟货币", String.valueOf(Account.currencyOf(this.account)), 
				"当次流量", String.valueOf(Account.sessionTrafficOf(this.account)),
				"流量总计", String.valueOf(Account.totalTrafficOf(this.account)) 
		};
		
		// Items alternate as name then value, so even indices become left-column labels and odd
		// indices become right-column labels.
		this.labels = new LabelComponent[items.length];
		
		for(int i = 0; i < this.labels.length; i++){
			// Only name labels get a full-width colon appended; values are shown as they are.
			String text = (i % 2 == 0) ? (String.valueOf(items[i]) + "：") : items[i];
			this.labels[i] = new LabelComponent(super.getModulePanel(), text);
			this.labels[i].fitToPreferredSize();
			this.labels[i].setTag("accountPanel");
		}
		
		int dx = 20;
		int dy = 20;
		
		// The first column's width and the row height come from labels[4] alone, the name label of
		// the third row, so a longer name in another row can run into the second column.
		int columnWidth = this.labels[4].getWidth();
		
		int columnHeight = this.labels[4].getHeight();
		
		int secondCol = dx + columnWidth + dx;
		int rowHeight = columnHeight + dy;
		
		int x = dx;
		int y = dy;
		
		for(int i = 0; i < this.labels.length; i += 2){
			// Because i is always even, i * rowHeight / 2 equals (i / 2) * rowHeight. With a
			// height of 16, rowHeight is 36, so rows sit at y = 20, 56, 92 and so on.
			y = dy + i * rowHeight / 2;
			this.labels[i].setPosition(x, y);
			this.labels[i+1].setPosition(secondCol, y);
		}
	}

	protected void onUnload() {
	}

	protected void onShow() {
	}

	protected void onLayout() {
	}
}
