package unnamed;

public abstract
class ScopedAdapter
    extends AbstractSetHolder {

  public ScopedAdapter(BillingManager whereBillingManager)
  {
    super(whereBillingManager.context);
    this.owner = whereBillingManager;
  }
  public final BillingManager owner;
}
