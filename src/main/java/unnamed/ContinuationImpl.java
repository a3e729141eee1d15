package unnamed;

public final class ContinuationImpl extends BaseContinuation {
	public Object result;
	public int label;
	public Initializer flow;
	
	public ContinuationImpl(Continuation2 completion) {
		super(completion);
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result =result;
		this.label |= 0x80000000;
		return HelperUtils.awaitClose2(null,null,this);
	}

}
