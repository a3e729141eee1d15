/*
 * One final class serves as many unrelated helpers, and the constructor that ran decides which one
 * an instance is: it fills the shared value field with a string, a config, an error-correction
 * decoder, a holder for an HTTP client or database, a directory, a byte buffer, a cipher state, an
 * ad, a fragment manager or a web view. Each interface method casts value to the one type it
 * needs, so calling a method on an instance built for another role ends in a ClassCastException or
 * NullPointerException. The type byte is read only by toString. Apart from the constructors,
 * methods share no state except through value and the objects it refers to.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MultiPurposeAdapter implements Provider5, androidx.activity.result.ActivityResultCallback, PAGRewardedAdInteractionListener, ByteReader, BlockCipher, TargetCallback, ValueSupplier, ObjectProvider, PrimitivesSource {
   public static volatile MultiPurposeAdapter instance;
   /**
    * The three constants are type-1 instances whose value is the given string, so toString returns
    * exactly that string; they differ only in the string.
    */
   public static final MultiPurposeAdapter tinkVariant = new MultiPurposeAdapter("TINK", (byte) 1);
   public static final MultiPurposeAdapter crunchyVariant = new MultiPurposeAdapter("CRUNCHY", (byte) 1);
   public static final MultiPurposeAdapter noPrefixVariant = new MultiPurposeAdapter("NO_PREFIX", (byte) 1);
   /**
    * Tag set once by each constructor; within this class only toString looks at it, and only to
    * tell type 1 from the rest.
    */
   public final byte type;
   /**
    * Holds the payload for the instance's role, and its runtime class must match what the called
    * method casts to, for example a ByteBuffer for readByte or a File directory for the file cache
    * methods.
    */
   public Object value;

   /**
    * Stores the payload unchanged, with no check that its class fits the role the type suggests.
    */
   public MultiPurposeAdapter (Object value, byte type) {
      this.type = type;
      this.value = value;
   }

   /**
    * Type 3 holds a fresh MutableConfig, which is what create and buildHandle expect; type 4 holds
    * the decoder used by LocalVectorHelper; every other type builds an HTTP client wrapped in a
    * ClientHolder.
    */
   public MultiPurposeAdapter(byte type) {
      this.type = type;
      switch(type) {
         case 3:
            this.value = MutableConfig.create();
            break;
         case 4:
            this.value = new RetryReason(GaloisField.DEFAULT);
            break;
         default:
            ArrayList interceptors = new ArrayList<>();
            DefaultInterceptor interceptor = new DefaultInterceptor((byte)3);
            interceptors.add(interceptor);
            ClientHolder builder = new ClientHolder((byte)6);
            // The client stays null on the holder until the builder is fully configured further
            // down.
            builder.client = null;
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // All timeouts are given in milliseconds: 0 for the whole call, 10000 (10 s) to
            // connect, and 30000 (30 s) each for writes and reads.
            clientBuilder.callTimeout = OkHttpUtil.checkDuration(0L, unit);
            clientBuilder.connectTimeout = OkHttpUtil.checkDuration(10000L, unit);
            clientBuilder.writeTimeout = OkHttpUtil.checkDuration(30000L, unit);
            clientBuilder.readTimeout = OkHttpUtil.checkDuration(30000L, unit);
            clientBuilder.connectionPool = new ConnectionContext(5, 5L);
            Iterator iterator = interceptors.iterator();

            // Null entries are skipped; the list built above holds exactly one non-null
            // interceptor, so this adds one.
            while(iterator.hasNext()) {
               Interceptor interceptor1 = (Interceptor)iterator.next();
               if (interceptor1 != null) {
                  clientBuilder.interceptors.add(interceptor1);
               }
            }

            // The client is built only after the timeouts and interceptors are set, so it is
            // created with those settings.
            builder.client = new HttpClient(clientBuilder);
            this.value = builder;
      }
   }

   /**
    * Returns a type-3 instance whose MutableConfig is linked to the given config through a
    * listener registered on it; buildHandle can later snapshot that MutableConfig.
    */
   public static MultiPurposeAdapter create(Config config) {
      MultiPurposeAdapter provider = new MultiPurposeAdapter((byte)3);
      MultiPurposeAdapterListener listener = new MultiPurposeAdapterListener(provider, config, (byte)3);
      config.addListener(listener);
      return provider;
   }

   // Replaces every character that is not allowed in a file name with '_'.
   public static String File_List(String filename) {
      // Each input character maps to exactly one output character, so the result has the same
      // length as the input; for example "a b/c:1.txt" becomes "a_b_c_1.txt", and control
      // characters below space are replaced too. A null name throws.
      StringBuilder builder = new StringBuilder(filename.length());
      for(int i = 0; i < filename.length(); ++i) {
         char c = filename.charAt(i);
         boolean needreplace = c == '/' || c == '\\' || c == ':' || c == '*' || c == '?' || c == '"' || c == '<' || c == '>' || c == '|' || c == ' ' || c < ' ';
         if (needreplace) {
            builder.append('_');
         } else {
            builder.append(c);
         }
      }
      return builder.toString();
   }

   // Bit-sliced mixing round over the cipher state; the arguments are not read.
   @Override
   public void encryptBlock(byte[] encrypted, byte[] plaintext) {
      // The value must be a CipherState. Each call reads fields into locals, combines them with
      // AND, OR, XOR and NOT, and writes results back, so the object carries state from one call
      // to the next; for example state.T is folded into i24 before i24 replaces it. Moving a
      // field's write above an earlier read of the same field would change every later result.
      CipherState state = (CipherState) this.value;
      int v0 = state.v0;
      int i = state.M0;
      int i1 = v0 & i ^ state.e1;
      int i2 = state.Q0;
      int k = state.k;
      int i3 = (i1 & i2 | k) ^ state.l2;
      int i4 = state.R0;
      int i5 = state.Y1 ^ i4 | i2;
      int i6 = state.h2 ^ i4;
      int i7 = state.S1 ^ i6;
      int i8 = ~k;
      int i9 = ~i2 & i4;
      int i10 = state.O0;
      int e0 = state.e0;
      int i11 = i10 | e0;
      int i12 = state.N1 ^ i11;
      int i13 = v0 & ~i11;
      int i14 = ~i10 & e0;
      int i15 = ~i14;
      int i16 = v0 & i15;
      int i17 = i16 ^ state.B1;
      int i18 = state.D;
      int i19 = v0 & i14;
      int i20 = i19 ^ state.L0;
      int i21 = state.R;
      // The new S1 depends on the old S1 read above through i7, and R enters last by XOR.
      int i22 = i11 ^ i19 ^ i2 ^ (i5 ^ i6) & i8 ^ ~(i17 ^ i7 & i8) & i18 ^ i21;
      state.S1 = i22;
      int r2 = state.r2;
      int i23 = i22 | r2;
      int i24 = i3 ^ i18 & ~(i12 ^ i2 & (i ^ i16)) ^ state.T;
      state.T = i24;
      int i25 = state.H1;
      int i26 = i25 & i24;
      int i27 = i25 | i24;
      int i28 = ~i25;
      int i29 = ~i24;
      int i30 = i25 & i29;
      int i31 = i25 ^ i24;
      int i32 = i18 & (i10 ^ (i2 | i14 ^ i13) ^ i20 & i8);
      int i33 = i18 & (state.x0 ^ (v0 ^ (i4 ^ i19 | i2)));
      int i34 = i10 ^ e0;
      int i35 = i34 ^ v0;
      // N is updated the same way as T: its old value is XORed in, then replaced.
      int i36 = i33 ^ ((i2 | e0 & i15 ^ i19) & i8 ^ (i35 ^ i9)) ^ state.N;
      state.N = i36;
      int i37 = i36 & i25;
      int i38 = ~i37;
      int i39 = i25 & i38;
      int i40 = i36 ^ i25;
      int i41 = i25 | i36;
      int i42 = ~i36;
      int i43 = i25 & i42;
      int z = state.z;
      int i44 = i41 & i28;
      int i45 = i36 & i28;
      int i46 = i35 ^ i2 ^ (k | v0 ^ i2 & ~(v0 & ~i34 ^ i11)) ^ i32 ^ z;
      state.z = i46;
      int j = state.j;
      int i47 = ~i46;
      int i48 = j & i47;
      int b1 = state.b;
      int i49 = i46 | i48;
      int i50 = b1 & i49;
      int i51 = i46 | j;
      int i52 = j & i46;
      int i53 = ~b1;
      int i54 = j ^ i46;
      int i55 = ~j;
      int i56 = e0 & state.g0;
      int i57 = state.O | i56;
      int i58 = state.f1 ^ i57;
      int i59 = i56 ^ state.a1;
      int i60 = state.G;
      int i61 = b1 & ~i54;
      int i62 = state.p ^ (i58 ^ i59 & ~i60);
      state.p = i62;
      int i63 = ~i39 & i62;
      int i64 = i39 ^ i63;
      int i65 = i62 & i38;
      int i66 = i62 & i37;
      int i67 = i40 ^ i66;
      int i68 = i62 & i42;
      int i69 = i62 & i28;
      int i70 = i36 ^ i69;
      int i71 = state.F;
      int i72 = i71 | i44 ^ i69;
      int i73 = i62 & i25;
      int i74 = i63 ^ i40;
      int i75 = i25 ^ i73;
      int i76 = i41 ^ i73;
      int i77 = i39 ^ i62 & i45;
      int i78 = i36 ^ i66;
      int i79 = i36 ^ i62 & i36;
      int i80 = i62 & i43;
      int i81 = i36 ^ i80;
      int i82 = ~i40;
      int i83 = state.d1 | i21;
      int i84 = ~(state.o2 ^ i83) & state.j1;
      int i85 = state.F1 | i21;
      int i86 = state.o1 ^ i85 ^ i84 ^ state.g;
      int i87 = state.B0;
      int c1 = state.c1;
      int i88 = c1 ^ (i86 | i87);
      int i89 = state.T1;
      int i90 = state.M;
      int i91 = i90 & (i89 ^ i86 & i89);
      int i92 = state.e2 ^ i86;
      int v1 = state.v1;
      int i93 = ~i86;
      int i94 = i90 & ~(state.h0 ^ v1 & i93);
      int i95 = i86 | i89;
      int i96 = state.n1 & i93;
      int i97 = state.U0;
      int i98 = c1 ^ (state.J0 | i86);
      int i99 = state.Z1 & i93;
      int i100 = i90 & (state.k1 ^ i99);
      int o1 = state.o;
      int i101 = i46 & i55;
      int i102 = state.d2 ^ i86;
      int i103 = i86 & ~state.C1;
      int i104 = state.Q ^ i103 ^ state.d;
      int i105 = i102 ^ i90 & ~(state.T0 & i93) ^ (o1 | i97 ^ i96 ^ i90 & (i97 & i93)) ^ state.H;
      state.H = i105;
      int u0 = state.u0;
      int i106 = u0 & i105;
      int f0 = state.f0;
      int i107 = ~f0;
      int i108 = state.u2 ^ i105;
      int i109 = ~i105;
      int i110 = u0 & i109;
      int i111 = i110 ^ state.V1;
      int i112 = f0 | i110;
      int i113 = u0 ^ i112;
      int i114 = i110 ^ f0;
      int i115 = i106 ^ f0;
      int i116 = i105 & ~u0;
      int i117 = i105 & ~i116;
      int i118 = f0 | i117;
      int i119 = i117 ^ state.A;
      int i120 = u0 ^ i105;
      int i121 = f0 | i120;
      int i122 = i86 & state.h;
      int i123 = state.y2 ^ i122 ^ state.r;
      int i124 = i52 ^ i123;
      int i125 = i123 & i48;
      int i126 = i123 & i47;
      int i127 = i54 ^ i126;
      int i128 = i123 & ~i51;
      int i129 = i101 ^ i128;
      // From here on, several fields are assigned values derived only from this call's locals, not
      // from their own previous contents, for example a2, h and y2.
      state.a2 = i127 ^ b1 & ~(i46 ^ i123 & j) ^ (i129 ^ (i127 | b1)) & i109;
      int i130 = i123 & i46;
      state.h = i48 ^ i130 ^ (b1 | i124) ^ (i105 | i51 ^ i125 ^ i124 & i53);
      state.y2 = i124 ^ i50 ^ (i105 | b1 & ~(i101 ^ i126));
      int i131 = i27 & i29;
      int i132 = i24 & i28;
      int i133 = i24 & ~i26;
      state.R0 = (j ^ i128 ^ (b1 | i123)) & i109;
      state.Y0 = i46 ^ i123 ^ (j ^ i123) & i53 ^ (j ^ i127 & i53) & i109;
      int i134 = (i49 ^ i130) & i53;
      state.s2 = i129 ^ i61 ^ (i105 | i101 ^ i125 ^ i134);
      state.z0 = i52 ^ i123 & i52 ^ i52 & i53 ^ (i105 | j ^ i134);
      int i135 = i87 & i93;
      int i136 = i88 ^ i90 & (state.Q1 ^ i135);
      int i137 = ~o1;
      int i138 = i92 ^ i94 ^ (i86 & ~state.E ^ i91 | o1) ^ state.g2;
      state.g2 = i138;
      int i139 = ~i138;
      int i140 = i132 & i139;
      int i141 = i31 ^ i140;
      int i142 = state.I1;
      int i143 = i142 | i138;
      int i144 = i26 & i139;
      int i145 = state.L;
      int i146 = ~(i27 ^ i144) & i145;
      state.A2 = i27 ^ i146;
      int v = state.v;
      int i147 = ~v;
      state.L0 = i26 ^ i145 & i139;
      int i148 = i27 ^ (i138 | i31);
      state.l2 = i27 ^ (i138 | i26) ^ i145;
      int i149 = i138 | i25;
      int i150 = i26 ^ i149;
      state.C1 = i150 ^ (i145 | i148);
      state.Q1 = i150 ^ i146;
      int i151 = i138 | i133;
      int i152 = ~(i27 ^ i151) & i145;
      state.c = i145 | i149;
      int i153 = i25 & i139;
      int i154 = i153 & i145;
      state.B2 = i148 ^ i154;
      state.I0 = i30 ^ i27 & i139 ^ i150 & i145;
      state.X0 = i141 ^ ~(i30 ^ i151) & i145;
      state.n2 = i138 | i131;
      state.F1 = (i26 ^ i144) & i145;
      state.r1 = i132 ^ i140 ^ i145;
      state.s0 = i27 ^ i140 ^ state.s0;
      int i155 = i30 ^ i153;
      state.F0 = i155 ^ i154;
      state.e2 = i155 ^ i152;
      state.S0 = i26 ^ i30 & i139 & i145;
      int i0 = state.i0;
      int q0 = state.q0;
      int i156 = i138 & i147;
      int i157 = (i95 ^ i90 & ~(q0 ^ (i86 | i0))) & i137;
      int i158 = i86 & ~state.t2;
      int i159 = state.K0 ^ i158 ^ state.f;
      int i160 = i159 ^ i138;
      int i161 = v | i159 ^ (i142 | i160);
      int i162 = ~i142;
      int i163 = i159 & i139;
      int i164 = i142 | i163;
      int i165 = i138 | i163;
      int i166 = (i159 ^ i143) & i147;
      int i167 = i142 | i159;
      int i168 = ~i159;
      int i169 = i138 & i168;
      // Chained assignments write T1, then M0 and i1, then t2, v1, x2 and k0, in one expression
      // each; the locals keep the new values for later steps.
      int i170 = state.T1 = i159 ^ i164 ^ (v | i169) ^ (i145 | i138 ^ i165 & i162 ^ (i169 ^ i160 & i162) & i147);
      int i171 = i138 & ~i169;
      int i172 = i142 | i171;
      int i173 = ~i145;
      int i174 = state.i1 = (state.M0 = i159 ^ i172) ^ i156;
      int i175 = (state.t2 = i138 ^ i172) ^ (v | i165 ^ i143) ^ (i171 ^ i142 ^ (i163 ^ i167) & i147) & i173;
      int i176 = (state.v1 = i170 ^ r2 & i175) ^ state.a0;
      state.a0 = i176;
      int i177 = state.k0 = (state.x2 = i170 ^ (i175 | r2)) ^ state.k0;
      int i178 = (i145 | i167 ^ (i169 ^ i159 & i162) & i147) ^ (i160 ^ i164 ^ i161);
      int i179 = state.m1 = i142 | (i159 | i138);
      int i180 = state.W;
      int i181 = i174 ^ (i179 ^ i166) & i173;
      state.W = i181 ^ (i178 | r2) ^ i180;
      int i182 = i181 ^ r2 & i178 ^ i10;
      state.O0 = i182;
      int i183 = i98 ^ i90 & ~(q0 ^ i86 & ~state.P);
      int i184 = state.Z;
      int i185 = i136 & i137;
      int i186 = i45 ^ i62 & i82;
      int i187 = state.Z = i183 ^ i157 ^ i184;
      int i188 = i86 & state.b2;
      int i189 = state.F2 ^ i188 ^ state.x;
      int i190 = ~i43 & i189;
      int i191 = i189 & i43;
      int i192 = ~i71;
      int j0 = state.j0;
      int i193 = state.C;
      int i194 = i76 ^ i190 ^ i72 ^ j0 & ~(i80 ^ i191 ^ (i81 ^ i189 & i36) & i192) ^ i193;
      state.s = i194;
      int i195 = ~i176;
      // c0 is the only field here updated with compound XOR-assignment; its old value stays mixed
      // in.
      state.c0 ^= (i65 ^ i189 & ~i68) & i192 ^ (i74 ^ i189 & ~i78) ^ j0 & ~(i43 ^ i189 & i79 ^ (i77 ^ i190 | i71));
      // Y is rewritten inside the expression, and the result, masked by the new O0 (i182), becomes
      // P1.
      state.P1 = (state.Y = j0 & ~((i186 ^ i189 & ~i44) & i192 ^ (i67 ^ i189 & i41))
              ^ (i65 ^ i25 & ~i189 ^ (~i41 & i189 ^ i68 | i71)) ^ state.Y) & i182;
      int i196 = state.G = ((i75 | i189) ^ (i64 ^ i191 | i71)) & j0 ^ (i70 ^ i189 & ~i75 ^ (i71 | i189)) ^ i60;
      int i197 = state.D0 ^ i135 ^ i100 ^ i185 ^ state.d0;
      state.d0 = i197;
      int i198 = i197 | b1;
      int c2 = state.c2;
      int i199 = ~i198 & c2;
      int i200 = c2 & i197;
      int i201 = state.D0 = i197 ^ i200;
      int i202 = i197 & i53;
      int i203 = (state.M1 = i202 | b1) & c2;
      int i204 = i202 ^ state.o0;
      int i205 = i202 ^ c2;
      int i206 = state.k2 = i202 ^ c2 & i202;
      int i207 = b1 & ~i197;
      int i208 = state.g0 = i207 ^ ~i202 & c2;
      int i209 = c2 & i207;
      int i210 = state.e1 = b1 ^ i209;
      int i211 = state.A1 ^ i207;
      int i212 = ~(b1 & ~i207) & c2;
      int i213 = i198 ^ i212;
      int i214 = i197 ^ i212;
      int i215 = b1 ^ i212;
      int i216 = state.Z1 = i207 ^ i199;
      int i217 = i207 ^ state.G1;
      int i218 = state.z2 = i197 ^ b1;
      int i219 = i218 ^ c2;
      int i220 = b1 & i197;
      state.G0 = b1 ^ c2 & i220;
      int i221 = i220 ^ state.O1;
      int i222 = i202 ^ i200;
      int i223 = ~i21 & state.V0 ^ state.H0 ^ state.E0 ^ state.u;
      int i224 = ~i193;
      int e = state.e;
      int i225 = i223 & i224;
      int i226 = e ^ i225;
      int i227 = ~i223 & e;
      int i228 = ~i227 & e;
      int i229 = state.K;
      int i230 = i229 & ~i228;
      int i231 = i193 | i228;
      int i232 = i227 ^ i193;
      int i233 = i223 & ~e;
      int i234 = i233 | e;
      int i235 = e & i223;
      int i236 = i235 & i224;
      // q0 was read into a local before this point and is only now replaced, so the earlier step
      // i157 used the previous value.
      int i237 = state.q0 = i228 ^ (i193 | i223) ^ i229 & ~i236;
      int i238 = i223 | e;
      int i239 = state.d1 = i238 ^ i225;
      int i240 = i223 ^ e;
      int i241 = i240 & i224;
      int m = state.m;
      int i242 = i193 | i240;
      int i243 = state.K1;
      int i244 = i238 ^ i193 ^ i229 & (i235 ^ i236) ^ (i233 ^ i242 ^ i229 & i234) & ~m;
      int i245 = ~i244 & i243;
      state.P = i244 & ~i243;
      int i246 = i223 ^ i231 ^ i229 & ~(i240 ^ (i193 | i238)) ^ (e ^ i242 ^ i230 | m);
      int i247 = i229 & (i234 ^ i241);
      int i248 = state.X;
      int i249 = i232 ^ i247 ^ (m | i226 ^ i229 & i241);
      int i250 = i110 & i107;
      int i251 = i120 ^ i250;
      int i252 = (i105 | i110) ^ i121;
      int i253 = i246 | i243;
      int i254 = i249 ^ i243 & i246 ^ i248;
      state.X = i254;
      int i255 = ~i254;
      int i256 = ~i104;
      int i257 = i110 ^ i120 & i107 ^ i254 & ~i114;
      int i258 = i251 ^ i114 & i255 ^ (i104 | i257) ^ (i46 | i250 ^ i257 & i256) ^ o1;
      state.o = i258;
      int i259 = i254 & ~i111;
      int i260 = i254 & i119;
      int i261 = i108 ^ i254 ^ (i110 ^ i112 ^ i254 & ~(i105 ^ i105 & i107)) & i256
              ^ (i119 ^ (i119 | i254) ^ (i104 | i116 ^ i260)) & i47 ^ state.a;
      state.a = i261;
      state.D = i119 ^ i111 & i255 ^ (i104 | i250 ^ i259)
              ^ (i46 | i116 ^ i106 & i107 ^ i259 ^ (i105 ^ i254 & ~i252 | i104)) ^ i18;
      int i262 = i251 ^ i254 & ~i115 ^ (i113 ^ i260 | i104) ^ (i118 ^ i254 & i106 ^ (i104 | i250 ^ i254 & i107)) & i47
              ^ i229;
      state.B1 = i262;
      int i263 = i262 & i176;
      int i264 = i262 & i194;
      int i265 = i194 ^ i264;
      int i266 = i176 | i265;
      int i267 = i265 & i195;
      int i268 = i249 ^ i253 ^ state.J;
      state.J = i268;
      int i269 = i268 & r2;
      state.K0 = i269;
      int i270 = r2 & ~i269;
      int i271 = state.B;
      int i272 = i271 | i270;
      int i273 = ~r2;
      int i274 = ~i271;
      int i275 = i268 & i273 & i274;
      int i276 = i22 & (i269 ^ i275);
      int t = state.t;
      int i277 = ~i268;
      int i278 = t & i277;
      int i279 = i271 | i268;
      int i280 = r2 & i277;
      int i281 = i22 & i280;
      int i282 = t & i268;
      int i283 = f0 & i277;
      int i284 = ~i22;
      int l = state.l;
      int i285 = i271 & i283;
      int i286 = i268 ^ r2;
      int i287 = i271 | i286;
      int i288 = i286 & i274;
      int i289 = i159 | i280 & i274 ^ (i280 ^ i275) & i284 ^ i187 & (i270 ^ i272 ^ i288 & i284);
      int i290 = ~(i271 & (i283 ^ t & i283)) & l;
      int i291 = i187 & ~(i288 ^ (i22 | i286));
      int i292 = state.V0 = state.p0 ^ i287 & i284;
      int i293 = f0 ^ i282 ^ i271;
      int i294 = i159 | i268 ^ (r2 ^ i287) & i284 ^ i187 & ~(i268 ^ (i268 ^ state.I2 | i22));
      int i295 = f0 ^ i268;
      int i296 = i295 ^ state.t0;
      int i297 = i271 & i295;
      int i298 = i268 & i107;
      int i299 = t & i298;
      int i300 = (i298 ^ i299) & i271;
      int i301 = i271 & (i283 ^ i299);
      int i302 = i22 & ~(r2 ^ i279);
      int i303 = i286 ^ i279;
      state.u = i292 ^ i187 & (i303 ^ i302) ^ i294 ^ i223;
      int i304 = i268 | r2;
      int i305 = i273 & i304;
      int i306 = state.H0 = i305 ^ i288;
      int i307 = i304 ^ (i271 | i305);
      state.o1 = i307;
      int i308 = state.c1 = i307 ^ i276 ^ i187 & ~(i307 ^ i303 & i284);
      int i309 = i304 & i274;
      int i310 = i22 | i309;
      int i311 = ((state.n1 = i306 ^ i310) ^ i291) & i168 ^ i308 ^ i86;
      state.g = i311;
      state.e0 = i269 ^ i310 ^ i304 & i187 ^ i289 ^ e0;
      int i312 = state.U ^= i303 ^ i22 & ~(r2 ^ (i271 | i304)) ^ i187 & ~(i304 ^ i272 ^ i23)
              ^ (i159 | i309 ^ i281 ^ (i309 ^ i302) & i187);
      int i313 = i268 & f0;
      int i314 = ~i313;
      int i315 = t & i314;
      int n = state.n;
      int i316 = i194 & i195;
      int i317 = t & i313;
      int i318 = (n ^ i313 & i274) & l;
      int i319 = i268 & i314;
      int i320 = i295 ^ (i271 | i319);
      int i321 = (i313 ^ i317) & i271;
      int i322 = i313 ^ i278;
      int i323 = f0 | i268;
      int i324 = l & (state.g1 ^ i323);
      state.t0 = ~i196 & (state.y = i293 ^ (i322 ^ i271 & ~(i323 ^ i317)) & l
              ^ (i313 ^ i315 ^ i300 ^ l & ~(i322 ^ i297)) & i256 ^ state.y);
      state.Z0 = i322 ^ i271 & ~i315 ^ i324 ^ (i104 | i268 ^ i282 ^ l & ~(t & ~i323 ^ i285)) ^ state.Z0;
      int i325 = i323 ^ t ^ i301 ^ l & ~i320 ^ (i104 | i271 & ~(i323 & i277 ^ i315) ^ (i313 ^ t & ~i319) ^ i320 & l)
              ^ state.S;
      state.S = i325;
      int i326 = i325 ^ i264;
      int i327 = i326 & i195;
      int i328 = ~i311;
      int i329 = i262 & i325;
      int i330 = ~i325;
      int i331 = i194 & i330;
      int i332 = i331 ^ i329;
      int i333 = i325 ^ i194;
      int i334 = i333 ^ i262 ^ i267;
      int i335 = i325 & i194;
      int i336 = i262 & i335;
      int i337 = state.A = i335 ^ i262 ^ i176 ^ (i311 | i332 ^ i263);
      int i338 = i194 ^ i336;
      int i339 = i325 | i194;
      int i340 = i262 & i339;
      int i341 = i311 | i325 ^ i340 ^ i335 & i195;
      int i342 = i264 ^ (i176 | i339 ^ i262);
      int i343 = i311 | i342;
      int i344 = ~i194;
      int i345 = i339 & i344;
      int i346 = i266 ^ (i345 ^ i336 ^ (i176 | i325)) & i328;
      int i347 = i325 & i344;
      int i348 = state.V1 = i332 ^ (i347 ^ i262 & ~i345) & i195 ^ (i311 | (i347 ^ i262 & i347) & i176);
      int i349 = i218 ^ i212;
      int i350 = i311 | i338 ^ (i331 ^ i262 & ~i339) & i195;
      int i351 = state.f2 = i325 ^ i262 & i330 ^ (i176 | i194 ^ i329) ^ (i338 ^ (i194 ^ i340) & i195) & i328;
      int i352 = i296 ^ i290 ^ (i104 | t & i323 ^ i321 ^ i318) ^ i90;
      state.M = i352;
      state.h0 = i261 ^ i352;
      state.X1 = ~i261 & i352;
      int i353 = i312 & ~(state.T0 = ~(state.E0 = i261 & i352) & i352);
      int i354 = i352 | i261;
      state.n = i354;
      state.k1 = ~i177 & (i353 ^ i354);
      int i355 = ~i352;
      state.u2 = i354 & i355;
      state.x1 = i261 & i355;
      int i356 = i352 ^ i311;
      state.U0 = i356;
      state.J0 = i356 ^ i258;
      int i357 = i352 | i311;
      int i358 = i357 & i328;
      int i359 = i352 & i311;
      int i360 = i352 & i328;
      int i361 = ~i359;
      int i362 = i311 & i361;
      int i363 = i258 | i352;
      // C is computed first, then XORed with i245 into R, then R with the old A0 into the new A0,
      // and that value drives the b2, o0, m2, x0 and y1 steps below.
      int i364 = (state.R = (state.C = i237 ^ (i239 ^ i247 | m)) ^ i245) ^ state.A0;
      state.A0 = i364;
      state.o0 = (state.b2 = i218 ^ i364 & i205) ^ i36 & (c2 ^ ~i204 & i364);
      int i365 = ~i364;
      int i366 = state.m2 = i206 ^ i364 & ~i213;
      int i367 = i36 & (i215 ^ i217 & i365);
      int i368 = state.l1 = i218 ^ (i222 | i364);
      int i369 = state.y1 = (state.x0 = i349 ^ i364) ^ i36 & (i215 ^ ~i219 & i364);
      state.K1 = i208 ^ i364 & i197 ^ i36 & ~(i216 ^ state.J2 & i365) ^ (i36 & ~(i206 ^ i221 & i365) ^ i366) & i192 ^ i243;
      int i370 = i334 ^ i350;
      int i371 = i345 ^ (i326 ^ i327) & i328;
      int i372 = i342 ^ i343;
      int i373 = i198 ^ i199;
      int i374 = (i71 | i36 & (c2 ^ i207 & i365) ^ (i203 ^ i209 & i365)) ^ (i368 ^ i36 & ~(i208 ^ i211 & i365)) ^ i0;
      state.i0 = i374;
      int i375 = i374 & i357 ^ i357;
      int i376 = ~i258;
      int i377 = i333 ^ i336 ^ i316 ^ i341;
      state.A1 = i374 ^ i375 & i376;
      state.j1 = i375 ^ i363;
      int i378 = state.I = i359 ^ ~i362 & i374;
      int i379 = ~i357 & i374;
      int i380 = i358 ^ i379;
      state.f1 = i359 ^ (i380 | i258);
      int i381 = i374 & i352;
      state.F2 = i359 ^ i258 & (i359 ^ i381);
      state.a1 = i379;
      state.O1 = i357 ^ i379;
      state.o2 = i356 ^ i374 ^ i380 & i258;
      state.p0 = ~(i374 & i360) & i258 ^ (i360 ^ i374);
      state.J2 = i311 ^ i374 & i361;
      state.h2 = ~(i311 ^ i374 & i356) & i258 ^ (state.W0 = i359 ^ ~i356 & i374);
      state.x = (state.d2 = (i374 | i372) ^ i337) ^ i189;
      state.f = (i374 | i371) ^ i348 ^ i159;
      state.N1 = i378 ^ (i356 ^ i381) & i376;
      state.d = (i346 | i374) ^ i370 ^ i104;
      state.I2 = i374 & i328 & i258 ^ i374;
      state.Y1 = i374 & i359 & i376;
      state.g1 = i352 ^ i381;
      state.r = (state.Q = i351 ^ (i377 | i374)) ^ i123;
      state.t1 = i210 ^ (i214 | i364);
      // k and G1 are written last; k's old value, read at the start as a local, is XORed into its
      // new one.
      state.G1 = (state.k = ((state.B0 = i201 ^ (i373 | i364)) ^ i367) & i192 ^ i369 ^ k) & ~i182;
   }

   /**
    * Needs a type-3 instance; the MutableConfig passes through ConfigUtil.snapshot and the result
    * is wrapped in a type-4 ConfigHandle.
    */
   public ConfigHandle buildHandle() {
      return new ConfigHandle(ConfigUtil.snapshot((MutableConfig) this.value), (byte) 4);
   }

   @Override
   public int readUnsignedShort() {
      // Reads big-endian: the first byte becomes the high byte. Bytes 0x12 then 0x34 give 0x1234,
      // which is 4660. Masking with 0xff00 and 0xff undoes sign extension, and if the buffer is
      // exhausted both reads return -1, giving 0xffff (65535).
      int high = this.readByte() << 8 & 0xff00;
      return this.readByte() & 0xff | high;
   }

   // Error-corrects the codewords in place; a non-zero Total_Block_Core selects every second byte.
   public int LocalVectorHelper(byte[] ip_bit, int Calculated, int total_Area, int total_Calculated, int Total_Block_Core) throws ChecksumException {
      // The value must be the decoder built by the type-4 constructor. Line is the stride: 1 when
      // Total_Block_Core is 0, else 2. Total_Block_Core 1 takes even offsets, 2 takes odd ones.
      // For example, with total_Area 4, total_Calculated 2 and Total_Block_Core 2, offsets 1, 3
      // and 5 fill ip_int[0..2], and decode is given 2/2 = 1.
      int Total_Nodes = total_Area + total_Calculated;
      int Line;
      if (Total_Block_Core == 0) {
         Line = 1;
      } else {
         Line = 2;
      }

      int[] ip_int = new int[Total_Nodes / Line];

      int i;
      for(i = 0; i < Total_Nodes; ++i) {
         if (Total_Block_Core == 0 || i % 2 == Total_Block_Core - 1) {
            // The mask turns the signed byte into 0..255, as the decoder takes unsigned symbols.
            ip_int[i / Line] = ip_bit[Calculated + i] & 255;
         }
      }

      int corrected;
      try {
         // A CorrectionException is reported to callers as a ChecksumException; the returned count
         // is whatever decode returns.
         corrected = ((RetryReason)this.value).decode(total_Calculated / Line, ip_int);
      } catch (CorrectionException ex) {
         throw ChecksumException.getInstance();
      }

      // Only the first total_Area positions are written back, so the bytes after them keep their
      // original values in ip_bit.
      for(i = 0; i < total_Area; ++i) {
         if (Total_Block_Core == 0 || i % 2 == Total_Block_Core - 1) {
            ip_bit[i + Calculated] = (byte)ip_int[i / Line];
         }
      }

      return corrected;
   }

   /**
    * The value must be a MultiTypeHolder whose database field is a SQLiteDatabase. Returns true
    * when at least one TipUpdate row matches the package name and the version, which is bound as
    * its decimal string; for example version 12 is bound as "12". A failing query is logged and
    * leaves cursor null, which gives false.
    */
   public boolean hasTipUpdate(int version, String packageName) {
      Cursor cursor = null;
      try {
         MultiTypeHolder db = (MultiTypeHolder)this.value;
         String[] args = {packageName, "" + version};
         try {
            cursor = ((SQLiteDatabase) db.database).rawQuery("select * from TipUpdate where pkg=? and ver=?", args);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
         if (cursor != null && cursor.moveToNext()) {
            return true;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         // The finally block also runs on the early return of true, so the cursor is closed on
         // every path.
         if (cursor != null) {
            cursor.close();
         }
      }

      return false;
   }

   /**
    * The value must be a SharedState. The id is bound as a string, so a null id is matched as the
    * text "null". Returns true only if the query gives a cursor with at least one row.
    */
   public boolean hasDownload(String id) {
      Cursor cursor = null;
      try {
         cursor = ((SharedState)this.value).rawQueryQuietly("select * from DownloadInfo where id=?", new String[]{"" + id});
         if (cursor != null && cursor.moveToNext()) {
            return true;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      return false;
   }

   /**
    * Returns one DownloadItem per DownloadInfo row, newest first by ft and then by ct. The column
    * indexes read below follow the order of the select list, so adding or reordering columns means
    * updating both. If the query gives null, the list is empty.
    */
   public ArrayList getAllDownloads() {
      ArrayList items = new ArrayList();
      Cursor cursor = null;

      DownloadItem item;
      byte[] blob;
      try {
         SharedState db = (SharedState)this.value;
         String[] args = new String[0];
         cursor = db.rawQueryQuietly("select id,url,sourceUrl,mimeType,fileName,savePath,duration,fileSize," + "downSize,thumbnail,ct,status,ft,audioUrl,thumbUrl,requestHeaders" + " from DownloadInfo order by ft desc,ct desc", args);
         if (cursor != null) {
            while(cursor.moveToNext()) {
               item = new DownloadItem();
               item.id = cursor.getString(0);
               item.url = cursor.getString(1);
               item.pageUrl = cursor.getString(2);
               item.mimeType = cursor.getString(3);
               item.name = cursor.getString(4);
               item.filePath = cursor.getString(5);
               item.duration = cursor.getFloat(6);
               item.fileSize = cursor.getLong(7);
               item.setDownSize(cursor.getLong(8));
               blob = cursor.getBlob(9);
               if (blob != null) {
                  try {
                     // A thumbnail that fails to decode is logged and left unset, and the row is
                     // still added.
                     item.thumbnail = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                  } catch (Exception ex) {
                     ex.printStackTrace();
                  }
               }

               item.createTime = cursor.getLong(10);
               item.status = cursor.getInt(11);
               item.finishTime = cursor.getLong(12);
               item.audioUrl = cursor.getString(13);
               item.thumbUrl = cursor.getString(14);
               blob = cursor.getBlob(15);
               item.setRequestHeaders(blob);
               items.add(item);
            }
         }
      } catch (Exception ex) {
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      return items;
   }

   @Override
   public Object get() {
      // The value must be a Context; returns its ConnectivityManager system service.
      return (ConnectivityManager)((Context)this.value).getSystemService("connectivity");
   }

   /**
    * The value is the cache directory. The age is in milliseconds since the last modification. A
    * negative age, meaning a timestamp in the future, counts as stale, and so does an age above
    * maxAgeMs. For example, with maxAgeMs 60000, a file written 90 s ago has age 90000 and gives
    * null, while an age of exactly 60000 is still returned.
    */
   public String readCachedIfFresh(long maxAgeMs, String filePath) {
      File base = (File)this.value;
      File file = new File(base, File_List(filePath));
      if (file.isFile()) {
         long age = System.currentTimeMillis() - file.lastModified();
         if (age < 0L || age > maxAgeMs) {
            return null;
         }

         return this.readFileText(filePath);
      } else {
         return null;
      }
   }

   /**
    * Reads at most 1048576 bytes (1 MiB), so longer files come back truncated, and a UTF-8
    * character cut at that limit decodes as a replacement character. Returns null if the file is
    * missing or reading fails.
    */
   public String readFileText(String filePath) {
      File file = new File((File)this.value, File_List(filePath));
      if (file.isFile()) {
         try {
            int len = (int)Math.min(file.length(), 1048576L);
            byte[] buf = new byte[len];
            FileInputStream in = new FileInputStream(file);

            int got;
            try {
               int off;
               // Loops because read may return fewer bytes than asked; off counts what was
               // actually read, so a file that shrank after length() was taken gives a shorter
               // string, not trailing zero bytes.
               for(off = 0; off < len && (got = in.read(buf, off, len - off)) >= 0; off += got) {
               }

               return new String(buf, 0, off, "UTF-8");
            } finally {
               in.close();
            }
         } catch (IOException ex) {
         }
      }

      return null;
   }

   @Override
   public long skipAllBytes() {
      // Advances past at most four bytes and returns how many were skipped; for example, with 3
      // remaining it moves 3 and returns 3, and with none remaining it returns 0.
      ByteBuffer core = (ByteBuffer)this.value;
      int len = (int)Math.min((long)core.remaining(), 4L);
      ((Buffer)core).position(core.position() + len);
      return (long)len;
   }

   /**
    * Writes the whole string as UTF-8 to a sibling ".tmp" file first, then renames it over the
    * sanitized target name. If the rename fails, the content is written directly to the target and
    * the temp file is deleted. Any IOException, including one caused by a directory that could not
    * be created, is swallowed, so callers get no signal of failure.
    */
   public void writeFileText(String filePath, String content) {
      File base = (File)this.value;

      try {
         if (!base.isDirectory()) {
            base.mkdirs();
         }

         File tmp = new File(base, File_List(filePath) + ".tmp");
         FileOutputStream out = new FileOutputStream(tmp);

         try {
            out.write(content.getBytes("UTF-8"));
            out.flush();
         } finally {
            out.close();
         }

         File dest = new File(base, File_List(filePath));
         if (!tmp.renameTo(dest)) {
            FileOutputStream fos = new FileOutputStream(dest);

            try {
               fos.write(content.getBytes("UTF-8"));
               fos.flush();
            } finally {
               fos.close();
            }

            tmp.delete();
         }
      } catch (IOException ex) {
      }

   }

   /**
    * Builds one UPDATE from the map: for keys a and b it gives "update DownloadInfo set a=?,b=?
    * where id=?". Values are bound in the map's iteration order, followed by the id last, which
    * keeps them in step with the placeholders. Keys are put into the SQL as they are, so they must
    * be DownloadInfo column names.
    */
   public void updateDownloadInfo(HashMap entries, String id) {
      try {
         String sql = "update DownloadInfo set ";
         ArrayList args = new ArrayList();
         Iterator iterator = entries.entrySet().iterator();

         boolean first = true;
         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String field = (String)entry.getKey();
            if (!first) {
               sql = sql + ",";
            }

            first = false;
            sql = sql + field + "=?";
            args.add(entry.getValue());
         }

         sql = sql + " where id=?";
         args.add(id);
         ((SharedState)this.value).execSqlQuietly(sql, args.toArray());
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   @Override
   public void onActivityResult(Object result) {
      ResultData data = (ResultData)result;
      androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager)this.value;
      // The launched-fragment queue and the fragment store are internal to androidx's
      // FragmentManager, so they are reached by reflection.
      String name;
      int count;
      Fragment fragment;
      try {
         java.lang.reflect.Field launched = androidx.fragment.app.FragmentManager.class.getDeclaredField("mLaunchedFragments");
         launched.setAccessible(true);
         // pollFirst removes the oldest pending launch, so results are paired with launches in
         // order. The entry is consumed even if the fragment lookup below fails.
         Object info = ((java.util.ArrayDeque)launched.get(manager)).pollFirst();
         if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
         }
         java.lang.reflect.Field who = info.getClass().getDeclaredField("mWho");
         who.setAccessible(true);
         java.lang.reflect.Field code = info.getClass().getDeclaredField("mRequestCode");
         code.setAccessible(true);
         // mWho identifies the fragment that started the launch, and mRequestCode is the code it
         // gave, which is passed back unchanged.
         name = (String)who.get(info);
         count = code.getInt(info);
         java.lang.reflect.Field store = androidx.fragment.app.FragmentManager.class.getDeclaredField("mFragmentStore");
         store.setAccessible(true);
         Object fragmentStore = store.get(manager);
         java.lang.reflect.Method find = fragmentStore.getClass().getDeclaredMethod("findFragmentByWho", String.class);
         find.setAccessible(true);
         fragment = (Fragment)find.invoke(fragmentStore, name);
      } catch (ReflectiveOperationException e) {
         Log.w("FragmentManager", "Intent Sender result could not be delivered", e);
         return;
      }
      if (fragment == null) {
         Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + name);
         return;
      }
      // Delivers the saved request code together with the result code and data intent from the
      // ResultData.
      fragment.onActivityResult(count, data.resultCode, data.data);
   }

   @Override
   public void onAdClicked() {
      // The value must be a PangleRewardedAd; events are forwarded only while its mediation
      // callback is set, and otherwise they are dropped.
      MediationAdCallback callback = ((PangleRewardedAd)this.value).rewardedAdCallback;
      if (callback != null) {
         callback.reportAdClicked();
      }
   }

   @Override
   public void onAdDismissed() {
      // A dismissed ad is reported to the mediation layer as closed.
      MediationAdCallback callback = ((PangleRewardedAd)this.value).rewardedAdCallback;
      if (callback != null) {
         callback.onAdClosed();
      }
   }

   @Override
   public void onAdShowed() {
      // One show event is reported as two calls, opened and then impression, on the same callback.
      PangleRewardedAd ad = (PangleRewardedAd)this.value;
      MediationAdCallback callback = ad.rewardedAdCallback;
      if (callback != null) {
         callback.onAdOpened();
         ad.rewardedAdCallback.reportAdImpression();
      }
   }

   @Override
   public void onUserEarnedReward(PAGRewardItem item) {
      // The PAGRewardItem is not passed on; the callback is told only that a reward was earned.
      MediationRewardedAdCallback callback = ((PangleRewardedAd)this.value).rewardedAdCallback;
      if (callback != null) {
         callback.onUserEarnedReward();
      }
   }

   @Override
   public void onUserEarnedRewardFail(int code, String message) {
      // A failed reward only builds an AdError and logs it; the mediation callback is not called.
      AdError error = PangleErrors.createSdkError(code, "Failed to reward user: " + message);
      Log.d(PangleMediationAdapter.TAG, error.toString());
   }

   /**
    * Sends a "creation" event with status "nativeObjectNotCreated" for the given id through
    * dispatchEvent.
    */
   public void reportObjectNotCreated(long id) {
      WebViewEvent event = new WebViewEvent("creation");
      event.id = id;
      event.status = "nativeObjectNotCreated";
      this.dispatchEvent(event);
   }

   public void dispatchEvent(WebViewEvent event) {
      // The event is serialized once, and the same JSON is used both for the log message and for
      // the web view call, which requires the value to be a PublisherWebView.
      String json = event.toJson();
      String message = "Dispatching AFMA event on publisher webview: ".concat(json);
      int utilFlag = zze.zza;
      zzo.zzh(message);
      ((PublisherWebView)this.value).dispatchAfmaEvent(json);
   }

   @Override
   public int readByte() {
      // The value must be a ByteBuffer. Returns -1 when nothing remains; otherwise it returns the
      // byte sign-extended to -128..127, so a stored 0xFF also comes back as -1, and callers mask
      // with 0xff as readUnsignedShort does.
      ByteBuffer buffer = (ByteBuffer)this.value;
      if (buffer.remaining() < 1) {
         return -1;
      }
      return buffer.get();
   }

   @Override
   public String toString() {
      // Type-1 instances, such as the constants above, print their string; every other type uses
      // Object's default form.
      switch(this.type) {
      case 1:
         return (String)this.value;
      default:
         return super.toString();
      }
   }

   @Override
   public void acceptTarget(Object object) {
      ((TargetListener)object).onTarget((TargetInfo)this.value);
   }

   @Override
   public Object provide() {
      int flag = ClientConstants.flag;
      return (ProvidedValue)this.value;
   }

   /**
    * Type 24 keeps only the TargetInfo as its value, and acceptTarget later passes that on.
    */
   public MultiPurposeAdapter(final PlaybackPositionChange change, final TargetInfo value) {
      this.type = 24;
      this.value = value;
   }

   // RC4 key scheduling: permutes the 256-byte state with the key.
   public MultiPurposeAdapter(byte[] key) {
      this.type = 21;
      // Starts from the identity permutation: S[i] = i for i from 0 to 255.
      this.value = new byte[256];

      int i;
      for(i = 0; i < 256; ++i) {
         ((byte[])this.value)[i] = (byte)i;
      }

      i = 0;

      int j;
      for(j = 0; i < 256; ++i) {
         byte b = ((byte[])this.value)[i];
         // Java precedence makes this (j + b + key byte) & 255, so j always stays between 0 and
         // 255. The signed bytes are harmless because 128 stored as -128 differs by 256, which the
         // mask removes. For example, at i = 0 with S[0] = 0 and key[0] = 3, j becomes 3 and S[0]
         // and S[3] are swapped. An empty key throws ArithmeticException from % 0.
         j = j + b + key[i % key.length] & 255;
         ((byte[])this.value)[i] = ((byte[])this.value)[j];
         ((byte[])this.value)[j] = b;
      }

   }

   public MultiPurposeAdapter(Context context) {
      this.type = 11;
      this.value = null;
      // The MultiTypeHolder is shared across instances. The first construction creates it and
      // stores that call's context, and later constructions reuse it with the context they found.
      MultiTypeHolder holder = MultiTypeHolder.instance;
      if (holder == null) {
         holder = new MultiTypeHolder((byte) 9, false);
         holder.database = null;
         holder.context = context;
         MultiTypeHolder.instance = holder;
      }
      // the tips shown are kept in the TipUpdate table of the app's cloneapp.db
      holder.database = LockDatabase.open(context).database;
      this.value = holder;
   }

   /**
    * Only the type is set; value stays null, so any method that dereferences value fails until
    * something assigns it.
    */
   public MultiPurposeAdapter(byte type, boolean unused) {
      this.type = type;
   }

   public MultiPurposeAdapter(final ByteBuffer value) {
      this.type = 12;
      this.value = value;
      // order changes the caller's buffer itself, so after this the buffer reads big-endian for
      // the caller too.
      value.order(ByteOrder.BIG_ENDIAN);
   }

   @Override
   public MutableConfig getPrimitives() {
      throw null;
   }

}
