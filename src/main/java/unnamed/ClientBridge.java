package unnamed;

public final class ClientBridge implements ClientFlowUpdater, ResultCallback2 {

    public final AdRequestContext owner;

    public ClientBridge(AdRequestContext owner) {
        this.owner = owner;
    }

    @Override
    public void updateRecord(ClientFlowPnBuilder clientFlowPn) {
        CopyOnWriteMessageBuilder clientFlow = (ClientFlowBuilder) ((ClientFlowPn) clientFlowPn.instance).getClientFlow().toBuilder();
        CopyOnWriteMessageBuilder pnRecord = (PnRecordBuilder) ((ClientFlowPn) clientFlowPn.instance).getClientFlow().getPnRecord().toBuilder();
        String expType = ((AdDelegate) owner.config.delegate).expType;
        pnRecord.copyOnWrite();
        ((PnRecord) pnRecord.instance).setExpType(expType);
        clientFlow.copyOnWrite();
        ((ClientFlow) clientFlow.instance).setPnRecord((PnRecord) pnRecord.build());
        clientFlowPn.copyOnWrite();
        ((ClientFlowPn) clientFlowPn.instance).setClientFlow((ClientFlow) clientFlow.build());
    }

    @Override
    public void onResult(Object rb) {
        ((RequestContextReceiver) rb).receiveContext(this.owner);
    }
}
