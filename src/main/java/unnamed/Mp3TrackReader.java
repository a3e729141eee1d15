package unnamed;

public final class Mp3TrackReader implements StreamListener, ResultCallback5 {
   private static final int FINDING_SYNC = 0;

   public String trackId;
   public final Object scratch;
   public final Object frameHeaderReader;
   public int frameBytesRead;
   public boolean firstFrameWritten;
   public int frameSize;
   public boolean pendingSync;
   public long timestampUs;
   public Object trackOutput;
   public long frameDurationUs;
   public final String containerId;
   public final String language;
   public final int trackIndex;
   public byte state;

   // b == 1 reads from ParsableBytes input, any other value from PacketBuffer input
   public Mp3TrackReader(byte b, int i, String language, String containerId) {
      if (b != 1) {
         PacketBuffer buffer = new PacketBuffer(4);
         scratch = buffer;
         state = FINDING_SYNC;
         buffer.data[0] = -1;
         frameHeaderReader = new FrameHeader();
         timestampUs = -9223372036854775807L;
         this.language = language;
         trackIndex = i;
         this.containerId = containerId;
      } else {
         state = FINDING_SYNC;
         ParsableBytes p = new ParsableBytes(4);
         scratch = p;
         p.data[0] = (byte) 255;
         frameHeaderReader = new FrameHeader();
         timestampUs = -9223372036854775807L;
         this.language = language;
         trackIndex = i;
         this.containerId = containerId;
      }
   }

   @Override
   public void createTracks(TrackSource source, TrackIdSource idSource) {
      idSource.generateNewId();
      idSource.checkInitialized();
      this.trackId = idSource.formatId;
      idSource.checkInitialized();
      this.trackOutput = source.track(idSource.trackId, 1);
   }

   @Override
   public void seek() {
      this.state = 0;
      this.frameBytesRead = 0;
      this.pendingSync = false;
      this.timestampUs = -9223372036854775807L;
   }

   @Override
   public void createTracks(ExtractorOutput output, TrackIdSource idSource) {
      idSource.advanceId();
      idSource.verifyInitialized();
      this.trackId = idSource.formatId;
      idSource.verifyInitialized();
      this.trackOutput = output.track(idSource.trackId, 1);
   }

   @Override
   public void onPacketStarted(int flags, long timestampUs) {
      this.timestampUs = timestampUs;
   }

   @Override
   public void packetStarted(int flags, long timestampUs) {
      this.timestampUs = timestampUs;
   }

   @Override
   public void write(ParsableBytes data) {
      ParsableBytes scratch = (ParsableBytes) this.scratch;
      SampleSink output = (SampleSink) this.trackOutput;
      output.getClass();

      outer:
      while (data.bytesLeft() > 0) {
         byte state = this.state;
         if (state == 0) {
            // search for the 0xFF 0xEx frame sync pattern
            byte[] bytes = data.data;
            int offset = data.position;
            int limit = data.limit;
            while (offset < limit) {
               int next = offset + 1;
               byte current = bytes[offset];
               boolean isFullByte = (current & 0xff) == 255;
               boolean syncFound = this.pendingSync && (current & 0xe0) == 224;
               this.pendingSync = isFullByte;
               if (syncFound) {
                  data.setPosition(next);
                  this.pendingSync = false;
                  scratch.data[1] = bytes[offset];
                  this.frameBytesRead = 2;
                  this.state = 1;
                  continue outer;
               }
               offset = next;
            }
            data.setPosition(limit);
         } else if (state != 1) {
            int length = Math.min(data.bytesLeft(), this.frameSize - this.frameBytesRead);
            output.sampleData(length, data);
            this.frameBytesRead += length;
            if (this.frameBytesRead >= this.frameSize) {
               boolean haveTimestamp;
               if (this.timestampUs != -9223372036854775807L) {
                  haveTimestamp = true;
               } else {
                  haveTimestamp = false;
               }

               ToastUtil2.checkState(haveTimestamp);
               output.sampleMetadata(this.timestampUs, 1, this.frameSize, 0, null);
               this.timestampUs += this.frameDurationUs;
               this.frameBytesRead = 0;
               this.state = 0;
            }
         } else {
            int length = Math.min(data.bytesLeft(), 4 - this.frameBytesRead);
            data.readBytes(this.frameBytesRead, length, scratch.data);
            this.frameBytesRead += length;
            if (this.frameBytesRead >= 4) {
               scratch.setPosition(0);
               FrameHeader header = (FrameHeader) this.frameHeaderReader;
               if (!header.decodeFrameHeaderLegacy(scratch.readInt())) {
                  this.frameBytesRead = 0;
                  this.state = 1;
                  continue;
               }
               this.frameSize = header.frameLength;
               if (!this.firstFrameWritten) {
                  this.frameDurationUs = (long) header.samplesPerFrame * 1000000L / (long) header.bitrate;
                  FormatBuilder builder = new FormatBuilder();
                  builder.id = this.trackId;
                  builder.setContainerMimeType(this.containerId);
                  builder.setSampleMimeType(header.versionName);
                  builder.maxInputSize = 4096;
                  builder.channelCount = header.channelCount;
                  builder.sampleRate = header.bitrate;
                  builder.language = this.language;
                  builder.roleFlags = this.trackIndex;
                  ConfigSection format = new ConfigSection(builder);
                  output.format(format);
                  this.firstFrameWritten = true;
               }

               scratch.setPosition(0);
               output.sampleData(4, scratch);
               this.state = 2;
            }
         }
      }
   }

   @Override
   public void write(PacketBuffer packet) {
      PacketBuffer scratch = (PacketBuffer) this.scratch;
      StreamConfig trackOutput = (StreamConfig) this.trackOutput;
      trackOutput.getClass();

      outer:
      while (true) {
         byte state;
         int offset;
         int limit;
         int relativePosition;
         int headerEnd;

         if (packet.bytesLeft() > 0) {
            state = this.state;
            if (state == 0) {
               // search for the 0xFF 0xEx frame sync pattern
               byte[] headerData = packet.data;
               offset = packet.position;
               limit = packet.limit;

               while (offset < limit) {
                  headerEnd = headerData[offset];

                  if ((headerEnd & 255) == 255) {
                     relativePosition = 1;
                  } else {
                     relativePosition = 0;
                  }

                  if (this.pendingSync && (headerEnd & 224) == 224) {
                     headerEnd = 1;
                  } else {
                     headerEnd = 0;
                  }

                  this.pendingSync = relativePosition == 1;
                  if (headerEnd != 0) {
                     packet.setPosition(offset + 1);
                     this.pendingSync = false;
                     scratch.data[1] = headerData[offset];
                     this.frameBytesRead = 2;
                     this.state = 1;
                     continue outer;
                  }

                  ++offset;
               }

               packet.setPosition(limit);
            } else {
               if (state != 1) {
                  if (state != 2) {
                     StateGuard.failUnexpected();
                     return;
                  }
                  offset = Math.min(packet.bytesLeft(), this.frameSize - this.frameBytesRead);
                  trackOutput.sampleData(offset, packet);
                  relativePosition = this.frameBytesRead + offset;
                  this.frameBytesRead = relativePosition;

                  if (relativePosition >= this.frameSize) {
                    boolean haveTimestamp;
                    if (this.timestampUs != -9223372036854775807L) {
                      haveTimestamp = true;
                    } else {
                      haveTimestamp = false;
                    }

                    Preconditions2.checkState(haveTimestamp);
                    trackOutput.sampleMetadata(this.timestampUs, 1, this.frameSize, 0, null);
                    this.timestampUs += this.frameDurationUs;
                    this.frameBytesRead = 0;
                    this.state = 0;
                  }

                  continue;
               }

               FrameHeader header = (FrameHeader) this.frameHeaderReader;
               relativePosition = Math.min(packet.bytesLeft(), 4 - this.frameBytesRead);
               packet.readBytes(scratch.data, this.frameBytesRead, relativePosition);
               headerEnd = this.frameBytesRead + relativePosition;
              this.frameBytesRead = headerEnd;
               if (headerEnd >= 4) {
                  scratch.setPosition(0);
                  if (!header.decodeFrameHeader(scratch.readInt())) {
                    this.frameBytesRead = 0;
                    this.state = 1;
                  } else {
                   this.frameSize = header.frameLength;
                    if (!this.firstFrameWritten) {
                     this.frameDurationUs = (long) header.samplesPerFrame * 1000000L / (long) header.bitrate;
                      final AudioFormat2 format = new AudioFormat2();
                      format.id = this.trackId;
                      format.containerMimeType = MimeTypes.normalize(this.containerId);
                      format.sampleMimeType = MimeTypes.normalize(header.versionName);
                      format.maxInputSize = 4096;
                      format.channelCount = header.channelCount;
                      format.sampleRate = header.bitrate;
                      format.language = this.language;
                      format.roleFlags = this.trackIndex;
                      final AudioSampleBuffer formatBuffer = new AudioSampleBuffer(format);
                      ((StreamConfig) this.trackOutput).format(formatBuffer);
                      this.firstFrameWritten = true;
                    }

                    scratch.setPosition(0);
                    ((StreamConfig) this.trackOutput).sampleData(4, scratch);
                    this.state = 2;
                  }
                }
              }
          } else {
              return;
          }
      }
  }

    @Override
    public void reset() {
        this.state = 0;
        this.frameBytesRead = 0;
        this.pendingSync = false;
        this.timestampUs = -9223372036854775807L;
    }
}
