// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The model lives here in Java. Every native object is a {@link Node} (class name, a name it keeps
 * across copies, properties, transient extras) or a plain list, held in a store under the long
 * handles the proxies carry. A handle is one shared_ptr: upcasts, casts and getters hand out new
 * handles to the same object, delete frees only the handle. A node's id is a hash of its content,
 * so it changes exactly when the node or anything under it changes. The editor keeps committed
 * snapshots for undo/redo and restores them into the live objects by name, so wrappers the app
 * holds stay valid.
 */
public class NLEEditorJniJNI {
  static final class Node {
    final String cls;
    String name;
    final Map<String, Object> p = new TreeMap<>();
    final Map<String, String> tx = new HashMap<>();

    Node(String cls, String name) {
      this.cls = cls;
      this.name = name;
    }
  }

  private static final Map<Long, Object> H = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1);
  private static final Map<String, WeakReference<Node>> LIVE = new ConcurrentHashMap<>();
  private static final Map<String, String> SUPER = new HashMap<>();
  private static final Map<String, String> RES = new HashMap<>();
  private static final Map<String, Object> DEF = new HashMap<>();

  static {
    for (String s : ("NLETimeSpaceNode:NLENode NLETrackSlot:NLETimeSpaceNode NLETrack:NLETimeSpaceNode NLETrackMV:NLETrack"
        + " NLETrackAlgorithm:NLETrack NLEVideoAnimation:NLETimeSpaceNode NLEResourceAV:NLEResourceNode"
        + " NLESegmentAudio:NLESegment NLESegmentVideo:NLESegmentAudio NLESegmentFilter:NLESegment"
        + " NLESegmentComposerFilter:NLESegmentFilter NLESegmentTransition:NLESegment NLESegmentVideoAnimation:NLESegment"
        + " NLESegmentSticker:NLESegment NLESegmentImageSticker:NLESegmentSticker NLESegmentInfoSticker:NLESegmentSticker"
        + " NLESegmentTextSticker:NLESegmentSticker NLESegmentEmojiSticker:NLESegmentSticker"
        + " NLESegmentSubtitleSticker:NLESegmentSticker NLESegmentTextTemplate:NLESegment NLESegmentEffect:NLESegment"
        + " NLESegmentMask:NLESegment NLESegmentChromaChannel:NLESegment NLESegmentAlgorithm:NLESegment"
        + " NLESegmentMV:NLESegment NLESegmentPlay:NLESegment NLESegmentCherEffect:NLESegment").split(" ")) {
      SUPER.put(s.substring(0, s.indexOf(':')), s.substring(s.indexOf(':') + 1));
    }
    // The resource a segment is about, by class.
    for (String s : ("NLESegmentAudio:AVFile NLESegmentPlay:AVFile NLESegmentFilter:EffectSDKFilter"
        + " NLESegmentTransition:EffectSDKTransition NLESegmentVideoAnimation:EffectSDKVideoAnimation"
        + " NLESegmentImageSticker:ImageFile NLESegmentInfoSticker:EffectSDKFile NLESegmentSubtitleSticker:SRTFile"
        + " NLESegmentEffect:EffectSDKEffect NLESegmentMask:EffectSDKMask NLESegmentChromaChannel:EffectSDKChroma"
        + " NLESegmentAlgorithm:VideoFile NLESegmentMV:SourceFile").split(" ")) {
      RES.put(s.substring(0, s.indexOf(':')), s.substring(s.indexOf(':') + 1));
    }
    for (String k : new String[] {"Alpha", "Scale", "Speed", "Volume", "CoverScale"}) DEF.put(k, 1f);
    DEF.put("Enable", true);
  }

  // ---- store ----

  static long h(Object o) {
    if (o == null) return 0;
    long k = NEXT.getAndIncrement();
    H.put(k, o);
    return k;
  }

  static Object obj(long p) {
    if (p == 0) return null;
    Object o = H.get(p);
    if (o == null) throw new IllegalStateException("NLE handle " + p + " was deleted");
    return o;
  }

  static Node n(long p) {
    return (Node) obj(p);
  }

  @SuppressWarnings("unchecked")
  static List<Object> list(long p) {
    return (List<Object>) obj(p);
  }

  static long newList() {
    return h(new ArrayList<>());
  }

  static void del(long p) {
    H.remove(p);
  }

  static long up(long p) {
    return h(obj(p));
  }

  static boolean same(long a, long b) {
    return a != 0 && b != 0 && obj(a) == obj(b);
  }

  static int identity(long p) {
    return System.identityHashCode(p == 0 ? null : obj(p));
  }

  private static Node live(Node x) {
    LIVE.put(x.name, new WeakReference<>(x));
    return x;
  }

  static long nw(String cls) {
    return h(live(new Node(cls, cls + "-" + UUID.randomUUID())));
  }

  static boolean is(Node x, String cls) {
    for (String c = x.cls; c != null; c = SUPER.get(c)) if (c.equals(cls)) return true;
    return cls.equals("NLENode");
  }

  static long cast(long p, String cls) {
    Object x = obj(p);
    return x instanceof Node && is((Node) x, cls) ? h(x) : 0;
  }

  static String cls(long p) {
    return n(p).cls;
  }

  static String name(long p) {
    return n(p).name;
  }

  /** A deep copy: with fresh names it is a new live object (clone), else a snapshot. */
  static Node copy(Node s, boolean fresh) {
    Node c = new Node(s.cls, fresh ? s.cls + "-" + UUID.randomUUID() : s.name);
    if (fresh) live(c);
    s.p.forEach((k, v) -> c.p.put(k, copyValue(v, fresh)));
    c.tx.putAll(s.tx);
    return c;
  }

  private static Object copyValue(Object v, boolean fresh) {
    if (v instanceof Node) return copy((Node) v, fresh);
    if (!(v instanceof List)) return v;
    List<Object> out = new ArrayList<>();
    for (Object e : (List<?>) v) out.add(copyValue(e, fresh));
    return out;
  }

  static long cl(long p) {
    return h(copy(n(p), true));
  }

  // ---- properties ----

  static Object get(Node x, String k) {
    Object v = x.p.get(k);
    return v != null ? v : DEF.get(k);
  }

  static long l(Node x, String k) {
    Object v = get(x, k);
    return v == null ? 0 : ((Number) v).longValue();
  }

  static long l(long p, String k) {
    return l(n(p), k);
  }

  static int i(long p, String k) {
    Object v = get(n(p), k);
    return v == null ? 0 : ((Number) v).intValue();
  }

  static float f(long p, String k) {
    Object v = get(n(p), k);
    return v == null ? 0 : ((Number) v).floatValue();
  }

  static double d(long p, String k) {
    Object v = get(n(p), k);
    return v == null ? 0 : ((Number) v).doubleValue();
  }

  static boolean b(Node x, String k) {
    return Boolean.TRUE.equals(get(x, k));
  }

  static boolean b(long p, String k) {
    return b(n(p), k);
  }

  static String s(long p, String k) {
    Object v = get(n(p), k);
    return v == null ? "" : v.toString();
  }

  static boolean has(long p, String k) {
    return n(p).p.containsKey(k);
  }

  static void set(long p, String k, Object v) {
    if (v == null) n(p).p.remove(k);
    else n(p).p.put(k, v);
  }

  static long node(long p, String k) {
    Object v = n(p).p.get(k);
    return v instanceof Node ? h(v) : 0;
  }

  @SuppressWarnings("unchecked")
  private static List<Object> items(Node x, String k) {
    Object v = x.p.get(k);
    return v instanceof List ? (List<Object>) v : Collections.emptyList();
  }

  @SuppressWarnings("unchecked")
  private static List<Object> kids(Node x, String k) {
    return (List<Object>) x.p.computeIfAbsent(k, key -> new ArrayList<>());
  }

  /** Vector getters hand out a copy, as the native getters return vectors by value. */
  static long vec(long p, String k) {
    return h(new ArrayList<>(items(n(p), k)));
  }

  static void setVec(long p, String k, long q) {
    set(p, k, q == 0 ? null : new ArrayList<>(list(q)));
  }

  static void add(long p, String k, long q) {
    if (q != 0) kids(n(p), k).add(obj(q));
  }

  static boolean rm(long p, String k, long q) {
    return items(n(p), k).remove(obj(q));
  }

  static void clear(long p, String k) {
    n(p).p.remove(k);
  }

  static String extra(long p, String k) {
    return s(p, "x:" + k);
  }

  static String transientExtra(long p, String k) {
    return n(p).tx.getOrDefault(k, "");
  }

  static void setTransientExtra(long p, String k, String v) {
    if (v == null) n(p).tx.remove(k);
    else n(p).tx.put(k, v);
  }

  static long id(long p) {
    String s = json(n(p)).toString();
    long h = 1125899906842597L;
    for (int k = 0; k < s.length(); k++) h = 31 * h + s.charAt(k);
    return h;
  }

  private static Node resource(Node x) {
    for (String c = x.cls; c != null; c = SUPER.get(c)) {
      if (RES.containsKey(c)) return x.p.get(RES.get(c)) instanceof Node ? (Node) x.p.get(RES.get(c)) : null;
    }
    return null;
  }

  static long resource(long p) {
    return h(resource(n(p)));
  }

  static int type(long p) {
    Node r = resource(n(p));
    Object t = r == null ? null : r.p.get("ResourceType");
    return t == null ? NLEResType.NONE.swigValue() : ((Number) t).intValue();
  }

  /** Adds every resource under node p to list q. */
  static void collect(long p, long q) {
    collect(n(p), list(q));
  }

  private static void collect(Node x, List<Object> out) {
    for (Object v : x.p.values()) {
      if (v instanceof Node && is((Node) v, "NLEResourceNode")) out.add(v);
      else if (v instanceof Node) collect((Node) v, out);
    }
  }

  static long filterByName(long p, String name, boolean remove) {
    for (Object f : items(n(p), "Filters")) {
      Object seg = ((Node) f).p.get("Segment");
      if (seg instanceof Node && name.equals(get((Node) seg, "FilterName"))) {
        if (remove) items(n(p), "Filters").remove(f);
        return h(f);
      }
    }
    return 0;
  }

  static long uri(String s) {
    long u = nw("Uri");
    try {
      URI x = new URI(s);
      set(u, "Schema", x.getScheme());
      set(u, "Host", x.getHost());
      set(u, "Port", x.getPort() < 0 ? null : String.valueOf(x.getPort()));
      set(u, "Path", x.getRawPath());
      set(u, "QueryString", x.getRawQuery());
    } catch (URISyntaxException e) {
      set(u, "Path", s);
    }
    return u;
  }

  static String uri(long p) {
    String scheme = s(p, "Schema"), port = s(p, "Port"), query = s(p, "QueryString");
    return (scheme.isEmpty() ? "" : scheme + "://") + s(p, "Host") + (port.isEmpty() ? "" : ":" + port)
        + s(p, "Path") + (query.isEmpty() ? "" : "?" + query);
  }

  // ---- time: microseconds ----

  /** Audio and video segments measure their own length, (clip end - clip start) / |speed|. */
  static long segmentDuration(Node s) {
    if (s == null) return 0;
    if (!is(s, "NLESegmentAudio") || !s.p.containsKey("TimeClipEnd")) return l(s, "Duration");
    double speed = Math.abs(((Number) get(s, "Speed")).doubleValue());
    return Math.round((l(s, "TimeClipEnd") - l(s, "TimeClipStart")) / (speed == 0 ? 1 : speed));
  }

  static long segmentDuration(long p) {
    return segmentDuration(n(p));
  }

  /** A slot over an audio or video segment lasts as long as the segment; other nodes keep their own. */
  static long duration(Node t) {
    Object seg = t.p.get("MainSegment");
    boolean measured = seg instanceof Node && is((Node) seg, "NLESegmentAudio") && ((Node) seg).p.containsKey("TimeClipEnd");
    return measured ? segmentDuration((Node) seg) : l(t, "Duration");
  }

  static long duration(long p) {
    return duration(n(p));
  }

  static void setEnd(long p, long end) {
    set(p, "Duration", end - l(p, "StartTime"));
  }

  /** The main track is magnetic: its slots follow each other, an overlapping end transition pulls the next one in. */
  private static void layout(Node track) {
    if (!b(track, "MainTrack")) return;
    long t = 0;
    for (Object o : items(track, "Slots")) {
      Node s = (Node) o;
      s.p.put("StartTime", t);
      t += duration(s);
      Object tr = s.p.get("EndTransition");
      if (tr instanceof Node && b((Node) tr, "Overlap")) t -= l((Node) tr, "TransitionDuration");
    }
  }

  private static void layoutAll(Node model) {
    for (Object t : items(model, "Tracks")) layout((Node) t);
  }

  // ---- tracks ----

  static long slots(long p, boolean sorted) {
    Node t = n(p);
    layout(t);
    List<Object> l = new ArrayList<>(items(t, "Slots"));
    if (sorted) l.sort(Comparator.comparingLong(o -> l((Node) o, "StartTime")));
    return h(l);
  }

  static void addSlot(long p, long q, int at) {
    List<Object> l = kids(n(p), "Slots");
    l.add(at < 0 ? l.size() : Math.min(at, l.size()), obj(q));
    layout(n(p));
  }

  static boolean removeSlot(long p, long q) {
    boolean r = rm(p, "Slots", q);
    layout(n(p));
    return r;
  }

  static int slotIndex(long p, long q) {
    layout(n(p));
    return items(n(p), "Slots").indexOf(obj(q));
  }

  static long slotAt(long p, int i) {
    layout(n(p));
    List<Object> l = items(n(p), "Slots");
    return i >= 0 && i < l.size() ? h(l.get(i)) : 0;
  }

  /** The main track is laid out again, other tracks are ordered by start time. */
  static void timeSort(long p) {
    Node t = n(p);
    if (b(t, "MainTrack")) layout(t);
    else items(t, "Slots").sort(Comparator.comparingLong(o -> l((Node) o, "StartTime")));
  }

  /** What the slots hold decides the type; an empty track has the type it was given. */
  static int trackType(long p) {
    for (Object o : items(n(p), "Slots")) {
      Object seg = ((Node) o).p.get("MainSegment");
      if (!(seg instanceof Node)) continue;
      Node s = (Node) seg;
      if (is(s, "NLESegmentVideo")) return NLETrackType.VIDEO.swigValue();
      if (is(s, "NLESegmentAudio")) return NLETrackType.AUDIO.swigValue();
      if (is(s, "NLESegmentSticker") || is(s, "NLESegmentTextTemplate")) return NLETrackType.STICKER.swigValue();
      break;
    }
    return i(p, "ExtraTrackType");
  }

  /**
   * Splits slot q of track p (or, for q 0, the slot under time at) at time at: the slot keeps the
   * part before, a clone with a fresh name takes the rest and goes right after it. 0 when at is
   * not strictly inside.
   */
  static long split(long p, long q, long at) {
    Node t = n(p);
    layout(t);
    Node s = q == 0 ? null : n(q);
    for (Object o : items(t, "Slots")) {
      Node c = (Node) o;
      if (s == null && l(c, "StartTime") < at && at < l(c, "StartTime") + duration(c)) s = c;
    }
    List<Object> l = items(t, "Slots");
    if (s == null || !l.contains(s)) return 0;
    long off = at - l(s, "StartTime"), whole = duration(s);
    if (off <= 0 || off >= whole) return 0;
    Node b = copy(s, true);
    Object seg = s.p.get("MainSegment");
    if (seg instanceof Node && is((Node) seg, "NLESegmentAudio") && ((Node) seg).p.containsKey("TimeClipEnd")) {
      Node a = (Node) seg;
      long cut = l(a, "TimeClipStart") + Math.round(off * Math.abs(((Number) get(a, "Speed")).doubleValue()));
      a.p.put("TimeClipEnd", cut);
      ((Node) b.p.get("MainSegment")).p.put("TimeClipStart", cut);
    } else {
      s.p.put("Duration", off);
      b.p.put("Duration", whole - off);
    }
    b.p.put("StartTime", at);
    l.add(l.indexOf(s) + 1, b);
    layout(t);
    return h(b);
  }

  // ---- model ----

  static long trackBySlot(long p, long q) {
    Object s = obj(q);
    for (Object t : items(n(p), "Tracks")) if (items((Node) t, "Slots").contains(s)) return h(t);
    return 0;
  }

  /** The stages handed out for each model (weakly, by the model's live node). */
  private static final Map<Node, List<WeakReference<Node>>> STAGES = Collections.synchronizedMap(new WeakHashMap<>());

  /**
   * The stage is the model as last committed, a copy apart from the live model. The stages handed
   * out follow each commit: the player that holds one has been given every committed edit (the app
   * makes each edit on the engine itself and then commits it). undo and redo don't commit, so the
   * stage the player holds stays at the point left and the one it asks for next is the point moved to.
   */
  static long stage(long p) {
    layoutAll(n(p));
    Node s = copy(n(p), false);
    STAGES.computeIfAbsent(n(p), k -> new ArrayList<>()).add(new WeakReference<>(s));
    return h(s);
  }

  private static void commitStages(Node model) {
    List<WeakReference<Node>> l = STAGES.get(model);
    if (l == null) return;
    l.removeIf(r -> r.get() == null);
    for (WeakReference<Node> r : l) {
      Node s = r.get();
      if (s == null) continue;
      Node c = copy(model, false);
      s.p.clear();
      s.p.putAll(c.p);
      s.tx.clear();
      s.tx.putAll(c.tx);
    }
  }

  static String toJson(long p) {
    return toJson(n(p));
  }

  private static String toJson(Node model) {
    layoutAll(model);
    return json(model).toString();
  }

  static JsonElement json(Object v) {
    if (v instanceof Node) {
      Node x = (Node) v;
      JsonObject o = new JsonObject();
      o.addProperty("class", x.cls);
      o.addProperty("name", x.name);
      x.p.forEach((k, e) -> o.add(k, json(e)));
      return o;
    }
    if (v instanceof List) {
      JsonArray a = new JsonArray();
      for (Object e : (List<?>) v) a.add(json(e));
      return a;
    }
    if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
    if (v instanceof Number) return new JsonPrimitive((Number) v);
    return new JsonPrimitive(String.valueOf(v));
  }

  private static Object unjson(JsonElement e) {
    if (e.isJsonObject()) {
      JsonObject o = e.getAsJsonObject();
      Node x = new Node(o.get("class").getAsString(), o.get("name").getAsString());
      for (Map.Entry<String, JsonElement> m : o.entrySet()) {
        if (!m.getKey().equals("class") && !m.getKey().equals("name")) x.p.put(m.getKey(), unjson(m.getValue()));
      }
      return x;
    }
    if (e.isJsonArray()) {
      List<Object> l = new ArrayList<>();
      for (JsonElement a : e.getAsJsonArray()) l.add(unjson(a));
      return l;
    }
    JsonPrimitive q = e.getAsJsonPrimitive();
    return q.isBoolean() ? (Object) q.getAsBoolean() : q.isNumber() ? q.getAsNumber() : q.getAsString();
  }

  /** Writes snapshot s into the live node x, reusing the live node of each name below it. */
  private static void adopt(Node x, Node s) {
    x.name = s.name;
    live(x);
    x.p.clear();
    s.p.forEach((k, v) -> x.p.put(k, adoptValue(v)));
  }

  private static Object adoptValue(Object v) {
    if (v instanceof List) {
      List<Object> out = new ArrayList<>();
      for (Object e : (List<?>) v) out.add(adoptValue(e));
      return out;
    }
    if (!(v instanceof Node)) return v;
    Node s = (Node) v;
    WeakReference<Node> r = LIVE.get(s.name);
    Node x = r == null ? null : r.get();
    if (x == null || !x.cls.equals(s.cls)) x = live(new Node(s.cls, s.name));
    adopt(x, s);
    return x;
  }

  // ---- editor: commit, undo points, drafts ----

  static final class Editor {
    final Node model = live(new Node("NLEModel", "NLEModel-" + UUID.randomUUID()));
    final List<Node> history = new ArrayList<>();
    int at = -1;
    final List<NLEEditorListener> consumers = new ArrayList<>();
  }

  private static NLELoggerListener logger;
  private static int logLevel = LogLevel.LEVEL_INFO.swigValue();

  static long newEditor() {
    return h(new Editor());
  }

  private static Editor ed(long p) {
    return (Editor) obj(p);
  }

  static long model(long e) {
    return h(ed(e).model);
  }

  static void addConsumer(long e, long fn) {
    Object c = obj(fn);
    if (c instanceof NLEEditorListener) ed(e).consumers.add((NLEEditorListener) c);
  }

  private static void notify(Editor x, String what) {
    log(LogLevel.LEVEL_DEBUG, what + ", undo point " + x.at + " of " + x.history.size());
    for (NLEEditorListener c : new ArrayList<>(x.consumers)) c.onResult(new NLEModel(h(x.model), true), NLEError.SUCCESS);
  }

  /** Applies the edits made so far: the model is laid out and its consumers are told. */
  static void commit(long e) {
    layoutAll(ed(e).model);
    commitStages(ed(e).model);
    notify(ed(e), "commit");
  }

  /** Makes the model as it is now an undo point; the redo points past the current one are dropped. */
  static void done(long e) {
    Editor x = ed(e);
    layoutAll(x.model);
    Node s = copy(x.model, false);
    if (x.at >= 0 && json(s).equals(json(x.history.get(x.at)))) return;
    x.history.subList(x.at + 1, x.history.size()).clear();
    x.history.add(s);
    x.at++;
    log(LogLevel.LEVEL_DEBUG, "done, undo point " + x.at);
  }

  static boolean canUndo(long e) {
    return ed(e).at > 0;
  }

  static boolean canRedo(long e) {
    return ed(e).at < ed(e).history.size() - 1;
  }

  static boolean undo(long e) {
    Editor x = ed(e);
    if (x.at <= 0) return false;
    adopt(x.model, x.history.get(--x.at));
    notify(x, "undo");
    return true;
  }

  static boolean redo(long e) {
    Editor x = ed(e);
    if (x.at >= x.history.size() - 1) return false;
    adopt(x.model, x.history.get(++x.at));
    notify(x, "redo");
    return true;
  }

  static String store(long e) {
    return toJson(ed(e).model);
  }

  /** Loads a stored model into the live one; it becomes the only undo point. */
  static int restore(long e, String data) {
    Editor x = ed(e);
    Object m;
    try {
      m = unjson(JsonParser.parseString(data));
    } catch (RuntimeException ex) {
      m = null;
    }
    if (!(m instanceof Node) || !is((Node) m, "NLEModel")) {
      log(LogLevel.LEVEL_ERROR, "restore: not a stored model");
      return NLEError.FAILED.swigValue();
    }
    adopt(x.model, (Node) m);
    x.history.clear();
    x.history.add(copy(x.model, false));
    x.at = 0;
    notify(x, "restore");
    return NLEError.SUCCESS.swigValue();
  }

  static void setLogger(long fn) {
    Object l = obj(fn);
    logger = l instanceof NLELoggerListener ? (NLELoggerListener) l : null;
  }

  static void setLogLevel(int level) {
    logLevel = level;
  }

  private static void log(LogLevel level, String message) {
    NLELoggerListener l = logger;
    if (l != null && level.swigValue() >= logLevel) l.onLog(level, message);
  }

  // ---- the entry points the committed proxies call ----

  // NLESegmentCherEffect
  public static long NLESegmentCherEffect_SWIGSmartPtrUpcast(long p) { return up(p); }
  public static void NLESegmentCherEffect___key_function_(long p, NLESegmentCherEffect w) { }
  public static long NLESegmentCherEffect_clone(long p, NLESegmentCherEffect w) { return cl(p); }
  public static long NLESegmentCherEffect_dynamicCast(long p, NLENode v) { return cast(p, "NLESegmentCherEffect"); }
  public static long NLESegmentCherEffect_getCherDuration(long p, NLESegmentCherEffect w) { return vec(p, "CherDuration"); }
  public static long NLESegmentCherEffect_getCherMatrix(long p, NLESegmentCherEffect w) { return vec(p, "CherMatrix"); }
  public static String NLESegmentCherEffect_getClassName(long p, NLESegmentCherEffect w) { return cls(p); }
  public static String NLESegmentCherEffect_getStaticClassName() { return "NLESegmentCherEffect"; }
  public static int NLESegmentCherEffect_getType(long p, NLESegmentCherEffect w) { return type(p); }
  public static boolean NLESegmentCherEffect_hasCherDuration(long p, NLESegmentCherEffect w) { return has(p, "CherDuration"); }
  public static boolean NLESegmentCherEffect_hasCherMatrix(long p, NLESegmentCherEffect w) { return has(p, "CherMatrix"); }
  public static void NLESegmentCherEffect_registerCreateFunc() { }
  public static void NLESegmentCherEffect_setCherDuration(long p, NLESegmentCherEffect w, long q, VectorOfDouble v) { setVec(p, "CherDuration", q); }
  public static void NLESegmentCherEffect_setCherMatrix(long p, NLESegmentCherEffect w, long q, VectorOfString v) { setVec(p, "CherMatrix", q); }
  public static void delete_NLESegmentCherEffect(long p) { del(p); }
  public static long new_NLESegmentCherEffect() { return nw("NLESegmentCherEffect"); }
  // NLESegmentComposerFilter
  public static long NLESegmentComposerFilter_SWIGSmartPtrUpcast(long p) { return up(p); }
  public static void NLESegmentComposerFilter___key_function_(long p, NLESegmentComposerFilter w) { }
  public static void NLESegmentComposerFilter_addEffectNodeKeyValuePair(long p, NLESegmentComposerFilter w, long q, NLEStringFloatPair v) { add(p, "EffectNodeKeyValuePairs", q); }
  public static void NLESegmentComposerFilter_clearEffectNodeKeyValuePair(long p, NLESegmentComposerFilter w) { clear(p, "EffectNodeKeyValuePairs"); }
  public static long NLESegmentComposerFilter_clone(long p, NLESegmentComposerFilter w) { return cl(p); }
  public static long NLESegmentComposerFilter_dynamicCast(long p, NLENode v) { return cast(p, "NLESegmentComposerFilter"); }
  public static String NLESegmentComposerFilter_getClassName(long p, NLESegmentComposerFilter w) { return cls(p); }
  public static long NLESegmentComposerFilter_getEffectNodeKeyValuePairs(long p, NLESegmentComposerFilter w) { return vec(p, "EffectNodeKeyValuePairs"); }
  public static long NLESegmentComposerFilter_getEffectTags(long p, NLESegmentComposerFilter w) { return vec(p, "EffectTags"); }
  public static String NLESegmentComposerFilter_getStaticClassName() { return "NLESegmentComposerFilter"; }
  public static boolean NLESegmentComposerFilter_hasEffectTags(long p, NLESegmentComposerFilter w) { return has(p, "EffectTags"); }
  public static void NLESegmentComposerFilter_registerCreateFunc() { }
  public static boolean NLESegmentComposerFilter_removeEffectNodeKeyValuePair(long p, NLESegmentComposerFilter w, long q, NLEStringFloatPair v) { return rm(p, "EffectNodeKeyValuePairs", q); }
  public static void NLESegmentComposerFilter_setEffectTags(long p, NLESegmentComposerFilter w, long q, VectorOfString v) { setVec(p, "EffectTags", q); }
  public static void delete_NLESegmentComposerFilter(long p) { del(p); }
  public static long new_NLESegmentComposerFilter() { return nw("NLESegmentComposerFilter"); }
  // NLESegmentPlay
  public static long NLESegmentPlay_SWIGSmartPtrUpcast(long p) { return up(p); }
  public static void NLESegmentPlay___key_function_(long p, NLESegmentPlay w) { }
  public static long NLESegmentPlay_clone(long p, NLESegmentPlay w) { return cl(p); }
  public static void NLESegmentPlay_collectResources(long p, NLESegmentPlay w, long q, VectorOfNLEResourceNodeSharedPtr v) { collect(p, q); }
  public static long NLESegmentPlay_dynamicCast(long p, NLENode v) { return cast(p, "NLESegmentPlay"); }
  public static long NLESegmentPlay_getAVFile(long p, NLESegmentPlay w) { return node(p, "AVFile"); }
  public static String NLESegmentPlay_getClassName(long p, NLESegmentPlay w) { return cls(p); }
  public static String NLESegmentPlay_getCover(long p, NLESegmentPlay w) { return s(p, "Cover"); }
  public static float NLESegmentPlay_getCoverScale(long p, NLESegmentPlay w) { return f(p, "CoverScale"); }
  public static String NLESegmentPlay_getStaticClassName() { return "NLESegmentPlay"; }
  public static boolean NLESegmentPlay_hasCover(long p, NLESegmentPlay w) { return has(p, "Cover"); }
  public static boolean NLESegmentPlay_hasCoverScale(long p, NLESegmentPlay w) { return has(p, "CoverScale"); }
  public static void NLESegmentPlay_registerCreateFunc() { }
  public static void NLESegmentPlay_setAVFile(long p, NLESegmentPlay w, long q, NLEResourceNode v) { set(p, "AVFile", obj(q)); }
  public static void NLESegmentPlay_setCover(long p, NLESegmentPlay w, String x) { set(p, "Cover", x); }
  public static void NLESegmentPlay_setCoverScale(long p, NLESegmentPlay w, float x) { set(p, "CoverScale", x); }
  public static void delete_NLESegmentPlay(long p) { del(p); }
  public static long new_NLESegmentPlay() { return nw("NLESegmentPlay"); }
  // NLESegmentSticker
  public static long NLESegmentSticker_SWIGSmartPtrUpcast(long p) { return up(p); }
  public static void NLESegmentSticker___key_function_(long p, NLESegmentSticker w) { }
  public static long NLESegmentSticker_clone(long p, NLESegmentSticker w) { return cl(p); }
  public static long NLESegmentSticker_dynamicCast(long p, NLENode v) { return cast(p, "NLESegmentSticker"); }
  public static float NLESegmentSticker_getAlpha(long p, NLESegmentSticker w) { return f(p, "Alpha"); }
  public static long NLESegmentSticker_getAnimation(long p, NLESegmentSticker w) { return node(p, "Animation"); }
  public static String NLESegmentSticker_getClassName(long p, NLESegmentSticker w) { return cls(p); }
  public static String NLESegmentSticker_getEffectInfo(long p, NLESegmentSticker w) { return s(p, "EffectInfo"); }
  public static long NLESegmentSticker_getInfoStringList(long p, NLESegmentSticker w) { return vec(p, "InfoStringList"); }
  public static String NLESegmentSticker_getStaticClassName() { return "NLESegmentSticker"; }
  public static boolean NLESegmentSticker_hasAlpha(long p, NLESegmentSticker w) { return has(p, "Alpha"); }
  public static boolean NLESegmentSticker_hasEffectInfo(long p, NLESegmentSticker w) { return has(p, "EffectInfo"); }
  public static void NLESegmentSticker_registerCreateFunc() { }
  public static void NLESegmentSticker_setAlpha(long p, NLESegmentSticker w, float x) { set(p, "Alpha", x); }
  public static void NLESegmentSticker_setAnimation(long p, NLESegmentSticker w, long q, NLEStyStickerAnim v) { set(p, "Animation", obj(q)); }
  public static void NLESegmentSticker_setEffectInfo(long p, NLESegmentSticker w, String x) { set(p, "EffectInfo", x); }
  public static void NLESegmentSticker_setInfoStringList(long p, NLESegmentSticker w, long q, VectorOfString v) { setVec(p, "InfoStringList", q); }
  public static void delete_NLESegmentSticker(long p) { del(p); }
  public static long new_NLESegmentSticker() { return nw("NLESegmentSticker"); }
  // NLESegmentSubtitleSticker
  public static long NLESegmentSubtitleSticker_SWIGSmartPtrUpcast(long p) { return up(p); }
  public static void NLESegmentSubtitleSticker___key_function_(long p, NLESegmentSubtitleSticker w) { }
  public static long NLESegmentSubtitleSticker_clone(long p, NLESegmentSubtitleSticker w) { return cl(p); }
  public static void NLESegmentSubtitleSticker_collectResources(long p, NLESegmentSubtitleSticker w, long q, VectorOfNLEResourceNodeSharedPtr v) { collect(p, q); }
  public static long NLESegmentSubtitleSticker_dynamicCast(long p, NLENode v) { return cast(p, "NLESegmentSubtitleSticker"); }
  public static String NLESegmentSubtitleSticker_getClassName(long p, NLESegmentSubtitleSticker w) { return cls(p); }
  public static long NLESegmentSubtitleSticker_getEffectSDKFile(long p, NLESegmentSubtitleSticker w) { return node(p, "EffectSDKFile"); }
  public static long NLESegmentSubtitleSticker_getResource(long p, NLESegmentSubtitleSticker w) { return resource(p); }
  public static long NLESegmentSubtitleSticker_getSRTFile(long p, NLESegmentSubtitleSticker w) { return node(p, "SRTFile"); }
  public static String NLESegmentSubtitleSticker_getStaticClassName() { return "NLESegmentSubtitleSticker"; }
  public static long NLESegmentSubtitleSticker_getStyle(long p, NLESegmentSubtitleSticker w) { return node(p, "Style"); }
  public static long NLESegmentSubtitleSticker_getTimeClipEnd(long p, NLESegmentSubtitleSticker w) { return l(p, "TimeClipEnd"); }
  public static long NLESegmentSubtitleSticker_getTimeClipStart(long p, NLESegmentSubtitleSticker w) { return l(p, "TimeClipStart"); }
  public static boolean NLESegmentSubtitleSticker_hasTimeClipEnd(long p, NLESegmentSubtitleSticker w) { return has(p, "TimeClipEnd"); }
  public static boolean NLESegmentSubtitleSticker_hasTimeClipStart(long p, NLESegmentSubtitleSticker w) { return has(p, "TimeClipStart"); }
  public static void NLESegmentSubtitleSticker_registerCreateFunc() { }
  public static void NLESegmentSubtitleSticker_setEffectSDKFile(long p, NLESegmentSubtitleSticker w, long q, NLEResourceNode v) { set(p, "EffectSDKFile", obj(q)); }
  public static void NLESegmentSubtitleSticker_setSRTFile(long p, NLESegmentSubtitleSticker w, long q, NLEResourceNode v) { set(p, "SRTFile", obj(q)); }
  public static void NLESegmentSubtitleSticker_setStyle(long p, NLESegmentSubtitleSticker w, long q, NLEStyText v) { set(p, "Style", obj(q)); }
  public static void NLESegmentSubtitleSticker_setTimeClipEnd(long p, NLESegmentSubtitleSticker w, long x) { set(p, "TimeClipEnd", x); }
  public static void NLESegmentSubtitleSticker_setTimeClipStart(long p, NLESegmentSubtitleSticker w, long x) { set(p, "TimeClipStart", x); }
  public static void delete_NLESegmentSubtitleSticker(long p) { del(p); }
  public static long new_NLESegmentSubtitleSticker() { return nw("NLESegmentSubtitleSticker"); }
  // NLETrackSlot
  public static long NLETrackSlot_SWIGSmartPtrUpcast(long p) { return up(p); }
  public static void NLETrackSlot___key_function_(long p, NLETrackSlot w) { }
  public static void NLETrackSlot_addChromaChannel(long p, NLETrackSlot w, long q, NLEChromaChannel v) { add(p, "ChromaChannels", q); }
  public static void NLETrackSlot_addFilter(long p, NLETrackSlot w, long q, NLEFilter v) { add(p, "Filters", q); }
  public static void NLETrackSlot_addKeyFrame(long p, NLETrackSlot w, long q, NLETrackSlot v) { add(p, "KeyFrames", q); }
  public static void NLETrackSlot_addMask(long p, NLETrackSlot w, long q, NLEMask v) { add(p, "Masks", q); }
  public static void NLETrackSlot_addNoiceReduction(long p, NLETrackSlot w, long q, NLENoiseReduction v) { add(p, "NoiceReductions", q); }
  public static void NLETrackSlot_addVideoAnim(long p, NLETrackSlot w, long q, NLEVideoAnimation v) { add(p, "VideoAnims", q); }
  public static void NLETrackSlot_clearChromaChannel(long p, NLETrackSlot w) { clear(p, "ChromaChannels"); }
  public static void NLETrackSlot_clearFilter(long p, NLETrackSlot w) { clear(p, "Filters"); }
  public static void NLETrackSlot_clearKeyFrame(long p, NLETrackSlot w) { clear(p, "KeyFrames"); }
  public static void NLETrackSlot_clearMask(long p, NLETrackSlot w) { clear(p, "Masks"); }
  public static void NLETrackSlot_clearNoiceReduction(long p, NLETrackSlot w) { clear(p, "NoiceReductions"); }
  public static void NLETrackSlot_clearVideoAnim(long p, NLETrackSlot w) { clear(p, "VideoAnims"); }
  public static long NLETrackSlot_clone(long p, NLETrackSlot w) { return cl(p); }
  public static long NLETrackSlot_dynamicCast(long p, NLENode v) { return cast(p, "NLETrackSlot"); }
  public static long NLETrackSlot_getChromaChannels(long p, NLETrackSlot w) { return vec(p, "ChromaChannels"); }
  public static String NLETrackSlot_getClassName(long p, NLETrackSlot w) { return cls(p); }
  public static long NLETrackSlot_getEndTransition(long p, NLETrackSlot w) { return node(p, "EndTransition"); }
  public static long NLETrackSlot_getFilterByName(long p, NLETrackSlot w, String x) { return filterByName(p, x, false); }
  public static long NLETrackSlot_getFilters(long p, NLETrackSlot w) { return vec(p, "Filters"); }
  public static long NLETrackSlot_getKeyFrames(long p, NLETrackSlot w) { return vec(p, "KeyFrames"); }
  public static long NLETrackSlot_getMainSegment(long p, NLETrackSlot w) { return node(p, "MainSegment"); }
  public static long NLETrackSlot_getMasks(long p, NLETrackSlot w) { return vec(p, "Masks"); }
  public static long NLETrackSlot_getNoiceReductions(long p, NLETrackSlot w) { return vec(p, "NoiceReductions"); }
  public static long NLETrackSlot_getPinAlgorithmFile(long p, NLETrackSlot w) { return node(p, "PinAlgorithmFile"); }
  public static String NLETrackSlot_getStaticClassName() { return "NLETrackSlot"; }
  public static long NLETrackSlot_getVideoAnims(long p, NLETrackSlot w) { return vec(p, "VideoAnims"); }
  public static void NLETrackSlot_registerCreateFunc() { }
  public static boolean NLETrackSlot_removeChromaChannel(long p, NLETrackSlot w, long q, NLEChromaChannel v) { return rm(p, "ChromaChannels", q); }
  public static boolean NLETrackSlot_removeFilter(long p, NLETrackSlot w, long q, NLEFilter v) { return rm(p, "Filters", q); }
  public static long NLETrackSlot_removeFilterByName(long p, NLETrackSlot w, String x) { return filterByName(p, x, true); }
  public static boolean NLETrackSlot_removeKeyFrame(long p, NLETrackSlot w, long q, NLETrackSlot v) { return rm(p, "KeyFrames", q); }
  public static boolean NLETrackSlot_removeMask(long p, NLETrackSlot w, long q, NLEMask v) { return rm(p, "Masks", q); }
  public static boolean NLETrackSlot_removeNoiceReduction(long p, NLETrackSlot w, long q, NLENoiseReduction v) { return rm(p, "NoiceReductions", q); }
  public static boolean NLETrackSlot_removeVideoAnim(long p, NLETrackSlot w, long q, NLEVideoAnimation v) { return rm(p, "VideoAnims", q); }
  public static void NLETrackSlot_setEndTransition(long p, NLETrackSlot w, long q, NLESegmentTransition v) { set(p, "EndTransition", obj(q)); }
  public static void NLETrackSlot_setMainSegment(long p, NLETrackSlot w, long q, NLESegment v) { set(p, "MainSegment", obj(q)); }
  public static void NLETrackSlot_setPinAlgorithmFile(long p, NLETrackSlot w, long q, NLEResourceNode v) { set(p, "PinAlgorithmFile", obj(q)); }
  public static void delete_NLETrackSlot(long p) { del(p); }
  public static long new_NLETrackSlot() { return nw("NLETrackSlot"); }
  // ShortPtr
  public static void ShortPtr_assign(long p, ShortPtr w, short x) { ((Object[]) obj(p))[0] = x; }
  public static long ShortPtr_cast(long p, ShortPtr w) { return up(p); }
  public static long ShortPtr_frompointer(long q) { return up(q); }
  public static short ShortPtr_value(long p, ShortPtr w) { return (Short) ((Object[]) obj(p))[0]; }
  public static void delete_ShortPtr(long p) { del(p); }
  public static long new_ShortPtr() { return h(new Object[] {(short) 0}); }
  // UCharPtr
  public static void UCharPtr_assign(long p, UCharPtr w, short x) { ((Object[]) obj(p))[0] = x; }
  public static long UCharPtr_cast(long p, UCharPtr w) { return up(p); }
  public static long UCharPtr_frompointer(long q) { return up(q); }
  public static short UCharPtr_value(long p, UCharPtr w) { return (Short) ((Object[]) obj(p))[0]; }
  public static void delete_UCharPtr(long p) { del(p); }
  public static long new_UCharPtr() { return h(new Object[] {(short) 0}); }
  // UIntPtr
  public static void UIntPtr_assign(long p, UIntPtr w, long x) { ((Object[]) obj(p))[0] = x; }
  public static long UIntPtr_cast(long p, UIntPtr w) { return up(p); }
  public static long UIntPtr_frompointer(long q) { return up(q); }
  public static long UIntPtr_value(long p, UIntPtr w) { return (Long) ((Object[]) obj(p))[0]; }
  public static void delete_UIntPtr(long p) { del(p); }
  public static long new_UIntPtr() { return h(new Object[] {0L}); }
  // ULongLongPtr
  public static void ULongLongPtr_assign(long p, ULongLongPtr w, BigInteger x) { ((Object[]) obj(p))[0] = x; }
  public static long ULongLongPtr_cast(long p, ULongLongPtr w) { return up(p); }
  public static long ULongLongPtr_frompointer(long q) { return up(q); }
  public static BigInteger ULongLongPtr_value(long p, ULongLongPtr w) { return (BigInteger) ((Object[]) obj(p))[0]; }
  public static void delete_ULongLongPtr(long p) { del(p); }
  public static long new_ULongLongPtr() { return h(new Object[] {BigInteger.ZERO}); }
  // ULongPtr
  public static void ULongPtr_assign(long p, ULongPtr w, long x) { ((Object[]) obj(p))[0] = x; }
  public static long ULongPtr_cast(long p, ULongPtr w) { return up(p); }
  public static long ULongPtr_frompointer(long q) { return up(q); }
  public static long ULongPtr_value(long p, ULongPtr w) { return (Long) ((Object[]) obj(p))[0]; }
  public static void delete_ULongPtr(long p) { del(p); }
  public static long new_ULongPtr() { return h(new Object[] {0L}); }
  // UShortPtr
  public static void UShortPtr_assign(long p, UShortPtr w, int x) { ((Object[]) obj(p))[0] = x; }
  public static long UShortPtr_cast(long p, UShortPtr w) { return up(p); }
  public static long UShortPtr_frompointer(long q) { return up(q); }
  public static int UShortPtr_value(long p, UShortPtr w) { return (Integer) ((Object[]) obj(p))[0]; }
  public static void delete_UShortPtr(long p) { del(p); }
  public static long new_UShortPtr() { return h(new Object[] {0}); }
  // Uri
  public static String Uri_Host_get(long p, Uri w) { return s(p, "Host"); }
  public static void Uri_Host_set(long p, Uri w, String x) { set(p, "Host", x); }
  public static long Uri_Parse(String x) { return uri(x); }
  public static String Uri_Path_get(long p, Uri w) { return s(p, "Path"); }
  public static void Uri_Path_set(long p, Uri w, String x) { set(p, "Path", x); }
  public static String Uri_Port_get(long p, Uri w) { return s(p, "Port"); }
  public static void Uri_Port_set(long p, Uri w, String x) { set(p, "Port", x); }
  public static String Uri_QueryString_get(long p, Uri w) { return s(p, "QueryString"); }
  public static void Uri_QueryString_set(long p, Uri w, String x) { set(p, "QueryString", x); }
  public static String Uri_Schema_get(long p, Uri w) { return s(p, "Schema"); }
  public static void Uri_Schema_set(long p, Uri w, String x) { set(p, "Schema", x); }
  public static String Uri_toString(long p, Uri w) { return uri(p); }
  public static void delete_Uri(long p) { del(p); }
  public static long new_Uri() { return nw("Uri"); }
  // VectorOfBool
  public static long VectorOfBool_capacity(long p, VectorOfBool w) { return list(p).size(); }
  public static void VectorOfBool_clear(long p, VectorOfBool w) { list(p).clear(); }
  public static void VectorOfBool_doAdd__SWIG_0(long p, VectorOfBool w, boolean x) { list(p).add(x); }
  public static void VectorOfBool_doAdd__SWIG_1(long p, VectorOfBool w, int i, boolean x) { list(p).add(i, x); }
  public static boolean VectorOfBool_doGet(long p, VectorOfBool w, int i) { return (Boolean) list(p).get(i); }
  public static boolean VectorOfBool_doRemove(long p, VectorOfBool w, int i) { return (Boolean) list(p).remove(i); }
  public static void VectorOfBool_doRemoveRange(long p, VectorOfBool w, int a, int b) { list(p).subList(a, b).clear(); }
  public static boolean VectorOfBool_doSet(long p, VectorOfBool w, int i, boolean x) { return (Boolean) list(p).set(i, x); }
  public static int VectorOfBool_doSize(long p, VectorOfBool w) { return list(p).size(); }
  public static boolean VectorOfBool_isEmpty(long p, VectorOfBool w) { return list(p).isEmpty(); }
  /**
   * reserve does nothing here or in any vector class below. std::vector::reserve only allocates
   * room, so the contents and size come out the same either way.
   */
  public static void VectorOfBool_reserve(long p, VectorOfBool w, long x) { }
  public static void delete_VectorOfBool(long p) { del(p); }
  public static long new_VectorOfBool__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfBool__SWIG_1(long q, VectorOfBool w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfBool__SWIG_2(int n, boolean x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
  // VectorOfChar
  public static long VectorOfChar_capacity(long p, VectorOfChar w) { return list(p).size(); }
  public static void VectorOfChar_clear(long p, VectorOfChar w) { list(p).clear(); }
  public static void VectorOfChar_doAdd__SWIG_0(long p, VectorOfChar w, char x) { list(p).add(x); }
  public static void VectorOfChar_doAdd__SWIG_1(long p, VectorOfChar w, int i, char x) { list(p).add(i, x); }
  public static char VectorOfChar_doGet(long p, VectorOfChar w, int i) { return (Character) list(p).get(i); }
  public static char VectorOfChar_doRemove(long p, VectorOfChar w, int i) { return (Character) list(p).remove(i); }
  public static void VectorOfChar_doRemoveRange(long p, VectorOfChar w, int a, int b) { list(p).subList(a, b).clear(); }
  public static char VectorOfChar_doSet(long p, VectorOfChar w, int i, char x) { return (Character) list(p).set(i, x); }
  public static int VectorOfChar_doSize(long p, VectorOfChar w) { return list(p).size(); }
  public static boolean VectorOfChar_isEmpty(long p, VectorOfChar w) { return list(p).isEmpty(); }
  public static void VectorOfChar_reserve(long p, VectorOfChar w, long x) { }
  public static void delete_VectorOfChar(long p) { del(p); }
  public static long new_VectorOfChar__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfChar__SWIG_1(long q, VectorOfChar w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfChar__SWIG_2(int n, char x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
  // VectorOfDouble
  public static long VectorOfDouble_capacity(long p, VectorOfDouble w) { return list(p).size(); }
  public static void VectorOfDouble_clear(long p, VectorOfDouble w) { list(p).clear(); }
  public static void VectorOfDouble_doAdd__SWIG_0(long p, VectorOfDouble w, double x) { list(p).add(x); }
  public static void VectorOfDouble_doAdd__SWIG_1(long p, VectorOfDouble w, int i, double x) { list(p).add(i, x); }
  public static double VectorOfDouble_doGet(long p, VectorOfDouble w, int i) { return (Double) list(p).get(i); }
  public static double VectorOfDouble_doRemove(long p, VectorOfDouble w, int i) { return (Double) list(p).remove(i); }
  public static void VectorOfDouble_doRemoveRange(long p, VectorOfDouble w, int a, int b) { list(p).subList(a, b).clear(); }
  public static double VectorOfDouble_doSet(long p, VectorOfDouble w, int i, double x) { return (Double) list(p).set(i, x); }
  public static int VectorOfDouble_doSize(long p, VectorOfDouble w) { return list(p).size(); }
  public static boolean VectorOfDouble_isEmpty(long p, VectorOfDouble w) { return list(p).isEmpty(); }
  public static void VectorOfDouble_reserve(long p, VectorOfDouble w, long x) { }
  public static void delete_VectorOfDouble(long p) { del(p); }
  public static long new_VectorOfDouble__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfDouble__SWIG_1(long q, VectorOfDouble w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfDouble__SWIG_2(int n, double x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
  // VectorOfFloat
  public static long VectorOfFloat_capacity(long p, VectorOfFloat w) { return list(p).size(); }
  public static void VectorOfFloat_clear(long p, VectorOfFloat w) { list(p).clear(); }
  public static void VectorOfFloat_doAdd__SWIG_0(long p, VectorOfFloat w, float x) { list(p).add(x); }
  public static void VectorOfFloat_doAdd__SWIG_1(long p, VectorOfFloat w, int i, float x) { list(p).add(i, x); }
  public static float VectorOfFloat_doGet(long p, VectorOfFloat w, int i) { return (Float) list(p).get(i); }
  public static float VectorOfFloat_doRemove(long p, VectorOfFloat w, int i) { return (Float) list(p).remove(i); }
  public static void VectorOfFloat_doRemoveRange(long p, VectorOfFloat w, int a, int b) { list(p).subList(a, b).clear(); }
  public static float VectorOfFloat_doSet(long p, VectorOfFloat w, int i, float x) { return (Float) list(p).set(i, x); }
  public static int VectorOfFloat_doSize(long p, VectorOfFloat w) { return list(p).size(); }
  public static boolean VectorOfFloat_isEmpty(long p, VectorOfFloat w) { return list(p).isEmpty(); }
  public static void VectorOfFloat_reserve(long p, VectorOfFloat w, long x) { }
  public static void delete_VectorOfFloat(long p) { del(p); }
  public static long new_VectorOfFloat__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfFloat__SWIG_1(long q, VectorOfFloat w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfFloat__SWIG_2(int n, float x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
  // VectorOfInt
  public static long VectorOfInt_capacity(long p, VectorOfInt w) { return list(p).size(); }
  public static void VectorOfInt_clear(long p, VectorOfInt w) { list(p).clear(); }
  public static void VectorOfInt_doAdd__SWIG_0(long p, VectorOfInt w, int x) { list(p).add(x); }
  public static void VectorOfInt_doAdd__SWIG_1(long p, VectorOfInt w, int i, int x) { list(p).add(i, x); }
  public static int VectorOfInt_doGet(long p, VectorOfInt w, int i) { return (Integer) list(p).get(i); }
  public static int VectorOfInt_doRemove(long p, VectorOfInt w, int i) { return (Integer) list(p).remove(i); }
  public static void VectorOfInt_doRemoveRange(long p, VectorOfInt w, int a, int b) { list(p).subList(a, b).clear(); }
  public static int VectorOfInt_doSet(long p, VectorOfInt w, int i, int x) { return (Integer) list(p).set(i, x); }
  public static int VectorOfInt_doSize(long p, VectorOfInt w) { return list(p).size(); }
  public static boolean VectorOfInt_isEmpty(long p, VectorOfInt w) { return list(p).isEmpty(); }
  public static void VectorOfInt_reserve(long p, VectorOfInt w, long x) { }
  public static void delete_VectorOfInt(long p) { del(p); }
  public static long new_VectorOfInt__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfInt__SWIG_1(long q, VectorOfInt w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfInt__SWIG_2(int n, int x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
  // VectorOfLong
  public static long VectorOfLong_capacity(long p, VectorOfLong w) { return list(p).size(); }
  public static void VectorOfLong_clear(long p, VectorOfLong w) { list(p).clear(); }
  public static void VectorOfLong_doAdd__SWIG_0(long p, VectorOfLong w, int x) { list(p).add(x); }
  public static void VectorOfLong_doAdd__SWIG_1(long p, VectorOfLong w, int i, int x) { list(p).add(i, x); }
  public static int VectorOfLong_doGet(long p, VectorOfLong w, int i) { return (Integer) list(p).get(i); }
  public static int VectorOfLong_doRemove(long p, VectorOfLong w, int i) { return (Integer) list(p).remove(i); }
  public static void VectorOfLong_doRemoveRange(long p, VectorOfLong w, int a, int b) { list(p).subList(a, b).clear(); }
  public static int VectorOfLong_doSet(long p, VectorOfLong w, int i, int x) { return (Integer) list(p).set(i, x); }
  public static int VectorOfLong_doSize(long p, VectorOfLong w) { return list(p).size(); }
  public static boolean VectorOfLong_isEmpty(long p, VectorOfLong w) { return list(p).isEmpty(); }
  public static void VectorOfLong_reserve(long p, VectorOfLong w, long x) { }
  public static void delete_VectorOfLong(long p) { del(p); }
  public static long new_VectorOfLong__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfLong__SWIG_1(long q, VectorOfLong w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfLong__SWIG_2(int n, int x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
  // VectorOfLongLong
  public static long VectorOfLongLong_capacity(long p, VectorOfLongLong w) { return list(p).size(); }
  public static void VectorOfLongLong_clear(long p, VectorOfLongLong w) { list(p).clear(); }
  public static void VectorOfLongLong_doAdd__SWIG_0(long p, VectorOfLongLong w, long x) { list(p).add(x); }
  public static void VectorOfLongLong_doAdd__SWIG_1(long p, VectorOfLongLong w, int i, long x) { list(p).add(i, x); }
  public static long VectorOfLongLong_doGet(long p, VectorOfLongLong w, int i) { return (Long) list(p).get(i); }
  public static long VectorOfLongLong_doRemove(long p, VectorOfLongLong w, int i) { return (Long) list(p).remove(i); }
  public static void VectorOfLongLong_doRemoveRange(long p, VectorOfLongLong w, int a, int b) { list(p).subList(a, b).clear(); }
  public static long VectorOfLongLong_doSet(long p, VectorOfLongLong w, int i, long x) { return (Long) list(p).set(i, x); }
  public static int VectorOfLongLong_doSize(long p, VectorOfLongLong w) { return list(p).size(); }
  public static boolean VectorOfLongLong_isEmpty(long p, VectorOfLongLong w) { return list(p).isEmpty(); }
  public static void VectorOfLongLong_reserve(long p, VectorOfLongLong w, long x) { }
  public static void delete_VectorOfLongLong(long p) { del(p); }
  public static long new_VectorOfLongLong__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfLongLong__SWIG_1(long q, VectorOfLongLong w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfLongLong__SWIG_2(int n, long x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
  // VectorOfNLECherEffectSharedPtr
  public static long VectorOfNLECherEffectSharedPtr_capacity(long p, VectorOfNLECherEffectSharedPtr w) { return list(p).size(); }
  public static void VectorOfNLECherEffectSharedPtr_clear(long p, VectorOfNLECherEffectSharedPtr w) { list(p).clear(); }
  public static void VectorOfNLECherEffectSharedPtr_doAdd__SWIG_0(long p, VectorOfNLECherEffectSharedPtr w, long q, NLECherEffect v) { list(p).add(obj(q)); }
  public static void VectorOfNLECherEffectSharedPtr_doAdd__SWIG_1(long p, VectorOfNLECherEffectSharedPtr w, int i, long q, NLECherEffect v) { list(p).add(i, obj(q)); }
  public static long VectorOfNLECherEffectSharedPtr_doGet(long p, VectorOfNLECherEffectSharedPtr w, int i) { return h(list(p).get(i)); }
  public static long VectorOfNLECherEffectSharedPtr_doRemove(long p, VectorOfNLECherEffectSharedPtr w, int i) { return h(list(p).remove(i)); }
  public static void VectorOfNLECherEffectSharedPtr_doRemoveRange(long p, VectorOfNLECherEffectSharedPtr w, int a, int b) { list(p).subList(a, b).clear(); }
  public static long VectorOfNLECherEffectSharedPtr_doSet(long p, VectorOfNLECherEffectSharedPtr w, int i, long q, NLECherEffect v) { return h(list(p).set(i, obj(q))); }
  public static int VectorOfNLECherEffectSharedPtr_doSize(long p, VectorOfNLECherEffectSharedPtr w) { return list(p).size(); }
  public static boolean VectorOfNLECherEffectSharedPtr_isEmpty(long p, VectorOfNLECherEffectSharedPtr w) { return list(p).isEmpty(); }
  public static void VectorOfNLECherEffectSharedPtr_reserve(long p, VectorOfNLECherEffectSharedPtr w, long x) { }
  public static void delete_VectorOfNLECherEffectSharedPtr(long p) { del(p); }
  public static long new_VectorOfNLECherEffectSharedPtr__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfNLECherEffectSharedPtr__SWIG_1(long q, VectorOfNLECherEffectSharedPtr w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfNLECherEffectSharedPtr__SWIG_2(int n, long q, NLECherEffect v) { return h(new ArrayList<>(Collections.nCopies(n, obj(q)))); }
  // VectorOfNLECherEffectSharedPtrConst
  public static long VectorOfNLECherEffectSharedPtrConst_capacity(long p, VectorOfNLECherEffectSharedPtrConst w) { return list(p).size(); }
  public static void VectorOfNLECherEffectSharedPtrConst_clear(long p, VectorOfNLECherEffectSharedPtrConst w) { list(p).clear(); }
  public static void VectorOfNLECherEffectSharedPtrConst_doAdd__SWIG_0(long p, VectorOfNLECherEffectSharedPtrConst w, long q, NLECherEffect v) { list(p).add(obj(q)); }
  public static void VectorOfNLECherEffectSharedPtrConst_doAdd__SWIG_1(long p, VectorOfNLECherEffectSharedPtrConst w, int i, long q, NLECherEffect v) { list(p).add(i, obj(q)); }
  public static long VectorOfNLECherEffectSharedPtrConst_doGet(long p, VectorOfNLECherEffectSharedPtrConst w, int i) { return h(list(p).get(i)); }
  public static long VectorOfNLECherEffectSharedPtrConst_doRemove(long p, VectorOfNLECherEffectSharedPtrConst w, int i) { return h(list(p).remove(i)); }
  public static void VectorOfNLECherEffectSharedPtrConst_doRemoveRange(long p, VectorOfNLECherEffectSharedPtrConst w, int a, int b) { list(p).subList(a, b).clear(); }
  public static long VectorOfNLECherEffectSharedPtrConst_doSet(long p, VectorOfNLECherEffectSharedPtrConst w, int i, long q, NLECherEffect v) { return h(list(p).set(i, obj(q))); }
  public static int VectorOfNLECherEffectSharedPtrConst_doSize(long p, VectorOfNLECherEffectSharedPtrConst w) { return list(p).size(); }
  public static boolean VectorOfNLECherEffectSharedPtrConst_isEmpty(long p, VectorOfNLECherEffectSharedPtrConst w) { return list(p).isEmpty(); }
  public static void VectorOfNLECherEffectSharedPtrConst_reserve(long p, VectorOfNLECherEffectSharedPtrConst w, long x) { }
  public static void delete_VectorOfNLECherEffectSharedPtrConst(long p) { del(p); }
  public static long new_VectorOfNLECherEffectSharedPtrConst__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfNLECherEffectSharedPtrConst__SWIG_1(long q, VectorOfNLECherEffectSharedPtrConst w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfNLECherEffectSharedPtrConst__SWIG_2(int n, long q, NLECherEffect v) { return h(new ArrayList<>(Collections.nCopies(n, obj(q)))); }
  // VectorOfUShort
  public static long VectorOfUShort_capacity(long p, VectorOfUShort w) { return list(p).size(); }
  public static void VectorOfUShort_clear(long p, VectorOfUShort w) { list(p).clear(); }
  public static void VectorOfUShort_doAdd__SWIG_0(long p, VectorOfUShort w, int x) { list(p).add(x); }
  public static void VectorOfUShort_doAdd__SWIG_1(long p, VectorOfUShort w, int i, int x) { list(p).add(i, x); }
  public static int VectorOfUShort_doGet(long p, VectorOfUShort w, int i) { return (Integer) list(p).get(i); }
  public static int VectorOfUShort_doRemove(long p, VectorOfUShort w, int i) { return (Integer) list(p).remove(i); }
  public static void VectorOfUShort_doRemoveRange(long p, VectorOfUShort w, int a, int b) { list(p).subList(a, b).clear(); }
  public static int VectorOfUShort_doSet(long p, VectorOfUShort w, int i, int x) { return (Integer) list(p).set(i, x); }
  public static int VectorOfUShort_doSize(long p, VectorOfUShort w) { return list(p).size(); }
  public static boolean VectorOfUShort_isEmpty(long p, VectorOfUShort w) { return list(p).isEmpty(); }
  public static void VectorOfUShort_reserve(long p, VectorOfUShort w, long x) { }
  public static void delete_VectorOfUShort(long p) { del(p); }
  public static long new_VectorOfUShort__SWIG_0() { return h(new ArrayList<>()); }
  public static long new_VectorOfUShort__SWIG_1(long q, VectorOfUShort w) { return h(new ArrayList<>(list(q))); }
  public static long new_VectorOfUShort__SWIG_2(int n, int x) { return h(new ArrayList<>(Collections.nCopies(n, x))); }
}
