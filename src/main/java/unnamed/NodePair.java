package unnamed;

import java.util.Objects;

public final class NodePair {

    public Object first;

    public int index;

    public Object second;

    public int phase = 0;

    public boolean firstPending = false;

    public boolean secondPending = false;

    public NodePair(int index, Object source, Object target) {
        this.index = index;
        this.first = source;
        this.second = target;
    }

    public static boolean isActive(MediaNode activeNode) {
        return activeNode.state != 0;
    }


    public static final void resumeNode(MediaNode targetNode) {
        if (targetNode.state == 2) {
            ToastUtil2.checkState(targetNode.state == 2);
            targetNode.state = (byte) 1;
            targetNode.onStopped();
        }
    }


    public static void resumeLayer(MediaLayer activeLayer) {
        if (activeLayer.state == 2) {
            Preconditions2.checkState(activeLayer.state == 2);
            activeLayer.state = (byte) 1;
            activeLayer.onStopped();
        }
    }


    public static boolean isLayerActive(MediaLayer activeLayer) {
        return activeLayer.state != 0;
    }


    public static void setLayerTime(MediaLayer activeLayer, long timeUs) {
        activeLayer.streamFinal = true;
        if (activeLayer instanceof OffsetLayer) {
            OffsetLayer offsetAudioLayer = (OffsetLayer) activeLayer;
            Preconditions2.checkState(offsetAudioLayer.streamFinal);
            offsetAudioLayer.streamEndPositionUs = timeUs;
        }
    }

    /**
     * Returns the node of this pair that reads the holder's stream at {@link #index},
     * or null when there is none.
     */

    public MediaNode getCurrentNode(NodeHolder nodeHolder) {
        if (nodeHolder == null) return null;
        NodeStream source = nodeHolder.sources[index];
        if (source == null) return null;
        MediaNode firstNode = (MediaNode) first;
        if (firstNode.stream == source) return firstNode;
        MediaNode secondNode = (MediaNode) second;
        if (secondNode != null && secondNode.stream == source) return secondNode;
        return null;
    }

    /** True while the phase is 2, 3, 4 or 5. */
    
    public boolean isTransitioning() {
        return phase == 2 || phase == 5 || phase == 3 || phase == 4;
    }

    /** Number of active nodes in this pair. */
    
    public int countActiveNodes() {
        MediaNode secondNode = (MediaNode) second;
        return (isActive((MediaNode) first) ? 1 : 0)
             + ((secondNode != null && secondNode.state != 0) ? 1 : 0);
    }

    public void touchNode() {
        MediaNode firstNode = (MediaNode) first;
        byte trackType = firstNode.trackType;
    }

    public boolean hasCurrentNode(NodeHolder nodeHolder) {
        return getCurrentNode(nodeHolder) != null;
    }

    /** True when the current node is the one the phase marks as in transition. */
    
    public boolean isCurrentNodeChanged(NodeHolder nodeHolder) {
        boolean aChanged = (phase == 2 || phase == 5)
                && getCurrentNode(nodeHolder) == (MediaNode) first;
        boolean bChanged = (phase == 3 || phase == 4)
                && getCurrentNode(nodeHolder) == (MediaNode) second;
        return aChanged || bChanged;
    }

    /** Starts the first node, or else the second, that is in state 1 and allowed by the phase. */
    
    public void startPendingNodes() {
        MediaNode firstNode = (MediaNode) first;
        if (firstNode.state == 1 && phase != 5) {
            ToastUtil2.checkState(firstNode.state == 1);
            firstNode.state = (byte) 2;
            firstNode.onStarted();
            return;
        }
        MediaNode secondNode = (MediaNode) second;
        if (secondNode != null && secondNode.state == 1 && phase != 4) {
            ToastUtil2.checkState(secondNode.state == 1);
            secondNode.state = (byte) 2;
            secondNode.onStarted();
        }
    }

    /** Stops and disables {@code active}, detaching it from the holder if it is its source. */
    
    public void releaseActiveNode(MediaNode active, Exchange nodeHolder) {
        ToastUtil2.checkState(first == active || (MediaNode) second == active);
        if (!isActive(active)) return;

        if (active == (MediaNode) nodeHolder.rendererSource) {
            nodeHolder.rendererClock = null;
            nodeHolder.rendererSource = null;
            nodeHolder.standaloneClock = true;
        }

        resumeNode(active);

        ToastUtil2.checkState(active.state == 1);

        active.formatSlot.format = null;
        active.formatSlot.session = null;

        active.state = (byte) 0;
        active.stream = null;
        active.streamFormats = null;
        active.streamFinal = false;
        active.onDisabled();
        active.lastInput = null;
        active.lastPositionUs = -9223372036854775807L;
    }

    /**
     * Returns whether the node still reads a stream of the holder or of one of the following holders.
     */

    public boolean shouldReplace(NodeHolder nodeHolder, MediaNode newNode) {
        if (newNode == null) return true;

        NodeStream timeline = nodeHolder.sources[index];
        NodeStream newTimeline = newNode.stream;
        if (newTimeline == null) return true;

        if (newTimeline != timeline
                || (timeline != null && !newNode.hasReadToEnd())) {
            for (NodeHolder updatedHolder = nodeHolder.next;
                    updatedHolder != null;
                    updatedHolder = updatedHolder.next) {
                if (Objects.equals(updatedHolder.sources[index], newNode.stream)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Replaces the stream of a node or releases it once it has ended.
     * Returns 3 after a replacement, 0 while the node has not ended, else 1.
     */
    
    public int updateNode(MediaNode node, NodeHolder nodeHolder, SelectionResult rendererResult, Exchange renderer) {
        if (node == null || node.state == 0) return 1;

        if (node == (MediaNode) first && (phase == 2 || phase == 5)) return 1;
        if (node == (MediaNode) second && (phase == 3 || phase == 4)) return 1;

        NodeStream actualSource = node.stream;
        NodeStream expectedSource = nodeHolder.sources[index];
        boolean enabled = rendererResult.isNodeEnabled(index);

        if (!enabled || actualSource != expectedSource) {
            if (!node.streamFinal) {
                NodeSelection[] rendererConfigurations =
                        (NodeSelection[]) rendererResult.selections;
                NodeSelection config = rendererConfigurations[index];
                int featureCount = config != null
                        ? config.length() : 0;
                ConfigSection[] formats =
                        new ConfigSection[featureCount];
                for (int i = 0; i < featureCount; i++) {
                    formats[i] = config.getFormat(i);
                }

                NodeStream source = nodeHolder.sources[index];
                source.getClass();
                node.replaceStream(formats, source,
                        nodeHolder.getStartPositionUs(),
                        nodeHolder.rendererOffsetUs,
                        nodeHolder.info.id);

                return 3;
            }

            if (!node.isEnded()) return 0;

            releaseActiveNode(node, renderer);

            if (!enabled || isTransitioning()) {
                finishNodePending(node == (MediaNode) first);
                return 1;
            }
        }

        return 1;
    }

    public int updateLayer(MediaLayer layer, LayerHolder timeline, SelectionResult rendererResult, Exchange previousState) {
        if (layer == null || layer.state == 0) return 1;

        if (layer == (MediaLayer) first && (phase == 2 || phase == 5)) return 1;
        if (layer == (MediaLayer) second && (phase == 3 || phase == 4)) return 1;

        LayerStream actualTimeline = layer.stream;
        LayerStream targetTimeline = timeline.sources[index];
        boolean enabled = rendererResult.isLayerEnabled(index);

        if (!enabled || actualTimeline != targetTimeline) {
            if (!layer.streamFinal) {
                LayerSelection perSourceResult =
                        ((LayerSelection[]) rendererResult.selections)[index];
                int featureCount = perSourceResult != null
                        ? perSourceResult.tracks.length : 0;
                AudioSampleBuffer[] formats =
                        new AudioSampleBuffer[featureCount];
                for (int i = 0; i < featureCount; i++) {
                    formats[i] = perSourceResult.formats[i];
                }

                LayerStream source = timeline.sources[index];
                source.getClass();
                layer.replaceStream(formats,
                        source,
                        timeline.getStartPositionUs(),
                        timeline.rendererOffsetUs,
                        timeline.info.id);

                return 3;
            }

            if (!layer.isEnded()) return 0;

            releaseLayer(layer, previousState);

            if (!enabled || isInTransitionState()) {
                finishPending(layer == (MediaLayer) first);
                return 1;
            }
        }

        return 1;
    }

    public boolean hasActiveLayer(LayerHolder timeline) {
        return getActiveLayer(timeline) != null;
    }

    public MediaLayer getActiveLayer(LayerHolder timeline) {
        if (timeline == null) return null;
        LayerStream source = timeline.sources[index];
        if (source == null) return null;
        MediaLayer firstLayer = (MediaLayer) first;
        if (firstLayer.stream == source) return firstLayer;
        MediaLayer secondLayer = (MediaLayer) second;
        if (secondLayer != null && secondLayer.stream == source) return secondLayer;
        return null;
    }

    public boolean canReuseLayer(LayerHolder oldTimeline, MediaLayer activeLayer) {
        if (activeLayer == null) return true;
        LayerStream source = oldTimeline.sources[index];
        LayerStream activeSource = activeLayer.stream;
        if (activeSource == null) return true;

        if (activeSource == source) {
            if (source == null || activeLayer.hasReadToEnd()) {
                return true;
            }
            LayerHolder nextTimeline = oldTimeline.next;
            if (oldTimeline.info.isLast && nextTimeline != null && nextTimeline.prepared
                    && (activeLayer instanceof OffsetLayer
                        || activeLayer instanceof IndependentLayer
                        || activeLayer.readPositionUs >= nextTimeline.getStartPositionUs())) {
                return true;
            }
        }
        LayerHolder updatedTimeline = oldTimeline.next;
        while (updatedTimeline != null) {
            if (Objects.equals(updatedTimeline.sources[index], activeLayer.stream)) {
                return true;
            }
            updatedTimeline = updatedTimeline.next;
        }
        return false;
    }

    public int countActiveLayers() {
        MediaLayer secondLayer = (MediaLayer) second;
        return (isLayerActive((MediaLayer) first) ? 1 : 0)
             + ((secondLayer != null && isLayerActive(secondLayer)) ? 1 : 0);
    }

    public boolean isFirstLayerReady() {
        if (phase == 0 || phase == 2 || phase == 5) {
            return isLayerActive((MediaLayer) first);
        }
        return ((MediaLayer) second).state != 0;
    }

    public boolean allLayersReady() {
        MediaLayer firstLayer = (MediaLayer) first;
        MediaLayer secondLayer = (MediaLayer) second;
        boolean result = !isLayerActive(firstLayer) || firstLayer.isEnded();
        if (secondLayer != null && secondLayer.state != 0) result &= secondLayer.isEnded();
        return result;
    }


    public boolean isInTransitionState() {
        return phase == 2 || phase == 5 || phase == 3 || phase == 4;
    }

    public boolean isCurrentLayerChanged(LayerHolder timeline) {
        return ((phase == 2 || phase == 5) && getActiveLayer(timeline) == (MediaLayer) first)
                || ((phase == 3 || phase == 4) && getActiveLayer(timeline) == (MediaLayer) second);
    }


    public void releaseLayer(MediaLayer layer, Exchange previousState) {
        Preconditions2.checkState(first == layer || (MediaLayer) second == layer);
        if (!isLayerActive(layer)) return;

        if (layer == (MediaLayer) previousState.rendererSource) {
            previousState.rendererClock = null;
            previousState.rendererSource = null;
            previousState.standaloneClock = true;
        }

        resumeLayer(layer);

        Preconditions2.checkState(layer.state == 1);

        layer.formatHolder.clear();

        layer.state = (byte) 0;
        layer.stream = null;
        layer.streamFormats = null;
        layer.streamFinal = false;
        layer.onDisabled();
        layer.lastInput = null;
        layer.lastPositionUs = -9223372036854775807L;
    }


    public void finishPending(boolean preferredTryA) {
        byte side = preferredTryA ? (byte) 1 : (byte) 2;
        if (side == 1 && firstPending) {
            MediaLayer firstLayer = (MediaLayer) first;
            Preconditions2.checkState(firstLayer.state == 0);
            firstLayer.formatHolder.clear();
            firstLayer.onReset();
            firstPending = false;
        } else if (side == 2 && secondPending) {
            MediaLayer secondLayer = (MediaLayer) second;
            Preconditions2.checkState(secondLayer.state == 0);
            secondLayer.formatHolder.clear();
            secondLayer.onReset();
            secondPending = false;
        }
    }

    public void ensureFirstLayerShown() {
        if (!isLayerActive((MediaLayer) first)) {
            finishPending(true);
        }
        MediaLayer secondLayer = (MediaLayer) second;
        if (secondLayer != null && secondLayer.state == 0) {
            finishPending(false);
        }
    }

    public void ensureNodeShown() {
        if (!isActive((MediaNode) first)) {
            finishNodePending(true);
        }
        MediaNode secondNode = (MediaNode) second;
        if (secondNode != null && secondNode.state == 0) {
            finishNodePending(false);
        }
    }

    public void resetLayers() {
        MediaNode firstNode = (MediaNode) first;
        ToastUtil2.checkState(firstNode.state == 0);
        firstNode.release();
        firstPending = false;
        MediaNode secondNode = (MediaNode) second;
        if (secondNode != null) {
            ToastUtil2.checkState(secondNode.state == 0);
            secondNode.release();
            secondPending = false;
        }
    }

    public void startLayerTransition() {
        MediaLayer firstLayer = (MediaLayer) first;
        if (firstLayer.state == 1 && phase != 5) {
            Preconditions2.checkState(firstLayer.state == 1);
            firstLayer.state = (byte) 2;
            firstLayer.onStarted();
            return;
        }
        MediaLayer secondLayer = (MediaLayer) second;
        if (secondLayer != null && secondLayer.state == 1 && phase != 4) {
            Preconditions2.checkState(secondLayer.state == 1);
            secondLayer.state = (byte) 2;
            secondLayer.onStarted();
        }
    }

    public void dispatchValue(Object value) {
        MediaNode primary = (MediaNode) first;
        if (primary.trackType != (byte) 2) return;
        if (phase == 5 || phase == 3 || phase == 1) {
            MediaNode secondary = (MediaNode) second;
            secondary.handleMessage(1, value);
        } else {
            primary.handleMessage(1, value);
        }
    }

    public void dispatchEvent(EffectSettings value) {
        MediaNode firstNode = (MediaNode) first;
        if (firstNode.trackType != (byte) 2) return;
        firstNode.handleMessage(7, value);
        MediaNode secondNode = (MediaNode) second;
        if (secondNode != null) secondNode.handleMessage(7, value);
    }

    public void dispatchInt(int value) {
        MediaNode firstNode = (MediaNode) first;
        byte state = firstNode.trackType;
        if (state == 1 || state == 2) {
            Integer boxed = value;
            firstNode.handleMessage(10, boxed);
            MediaNode secondNode = (MediaNode) second;
            if (secondNode != null) secondNode.handleMessage(10, boxed);
        }
    }

    public boolean isFirstActive() {
        if (phase == 0 || phase == 2 || phase == 5) {
            return isActive((MediaNode) first);
        }
        return ((MediaNode) second).state != 0;
    }

    public NodePair() {}

    public void finishNodePending(boolean preferredTryA) {
        byte side = preferredTryA ? (byte) 1 : (byte) 2;
        if (side == 1 && firstPending) {
            MediaNode firstNode = (MediaNode) first;
            ToastUtil2.checkState(firstNode.state == 0);
            firstNode.formatSlot.format = null;
            firstNode.formatSlot.session = null;
            firstNode.onReset();
            firstPending = false;
        } else if (side == 2 && secondPending) {
            MediaNode secondNode = (MediaNode) second;
            ToastUtil2.checkState(secondNode.state == 0);
            secondNode.formatSlot.format = null;
            secondNode.formatSlot.session = null;
            secondNode.onReset();
            secondPending = false;
        }
    }
}
