#!/usr/bin/env bash
# Android step of the Maven build (no Gradle, no Android SDK). Run by exec-maven-plugin
# in generate-sources, after dependency:build-classpath wrote the AAR lists:
#  1. unpacks every resolved AAR into target/aar/<name>/ and puts its classes.jar (and
#     libs/*.jar) on the class path by extracting it into target/classes (main AARs) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#  2. compiles src/main/res + every AAR's res/ with Debian's aapt (v1) against Debian's
#     framework-res.apk into target/resources.ap_ (the resource APK Robolectric loads),
#     with R.java for the app package (final ids, public.xml honoured);
#  3. writes R.java for every AAR package that has resources, holding only that
#     library's symbols (its R.txt) with the app's final values (non-final fields).
#  4. writes R for each extra package (the modules the code was split into) as a subclass of
#     the app's R, so that <extra>.R.id.x is the app's constant.
# Usage: android-resources.sh <basedir> <build dir> <app package> [<extra package>,...]
set -euo pipefail

BASEDIR=$1
TARGET=$2
APP_PACKAGE=$3
EXTRA_PACKAGES=${4:-}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
UNPACKED=$TARGET/aar
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_
SYMBOLS=$TARGET/aapt-symbols
STAMP=$TARGET/aapt.stamp

need() { command -v "$1" >/dev/null || { echo "android-resources: '$1' missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; }
need "$AAPT"; need unzip
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# Skip all work when nothing changed (keeps R.java mtimes, so javac does not recompile).
INPUTS=("$MANIFEST" "$APP_RES"); if [ -d "$APP_ASSETS" ]; then INPUTS+=("$APP_ASSETS"); fi
SIG=$( { cat "$TARGET/aar-main.txt" "$TARGET/aar-test.txt" "$0" "$BASEDIR/build/jetify.rules" 2>/dev/null || true
         ls -l "$TARGET/tools/processor" 2>/dev/null || true
         find "${INPUTS[@]}" -type f -printf '%p %T@ %s\n' | sort; } | md5sum)
if [ -f "$APK" ] && [ -f "$TARGET/classes/.aar-classes" ] && [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$SIG" ]; then
  echo "android-resources: up to date"; exit 0
fi

mkdir -p "$UNPACKED" "$TARGET/classes" "$TARGET/test-classes"

# ':'-separated list written by dependency:build-classpath, in Maven's dependency order
read_list() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }
mapfile -t MAIN_AARS < <(read_list "$TARGET/aar-main.txt")
mapfile -t ALL_AARS < <(read_list "$TARGET/aar-test.txt")

# Unpack one AAR (again only when the AAR file changed) and rewrite what aapt v1 rejects.
unpack() {
  local aar=$1 dir
  dir=$UNPACKED/$(basename "$1" .aar)
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # (a) aapt2's <id name="x"/> -> <item type="id" name="x"/>
      # (b) a format on a framework attr in a styleable (<attr format="dimension"
      #     name="android:translationX"/>, constraintlayout) re-defines it for aapt v1: drop it
      # (c) android:lStar (API 31, androidx.core >= 1.7.0) is not in framework-res.apk (API 29):
      #     declare a private attr android_lStar instead, so R.styleable.ColorStateListItem_android_lStar
      #     still exists for androidx.core's code; the framework's lStar is then ignored there
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  echo "$dir"
}

# Jetifier stand-in: a jar that still references the old support library (android.support.*)
# is rewritten by jarjar with build/jetify.rules (Gradle does this with android.enableJetifier).
JETIFY_RULES=$BASEDIR/build/jetify.rules
jetify_if_needed() {   # <jar> -> prints the jar to use
  local jar=$1 out
  if [ -f "$JETIFY_RULES" ] && unzip -p "$jar" '*.class' 2>/dev/null | grep -acE 'android[/.]support[/.](annotation[/.]|v4[/.]app[/.](Fragment|ActivityCompat|ActivityOptionsCompat)[^A-Za-z0-9_])' >/dev/null; then
    out=$TARGET/jetified/$(echo "$jar" | md5sum | cut -c1-8)-$(basename "$jar")
    mkdir -p "$TARGET/jetified"
    java -cp "$TARGET/tools/jarjar/*" org.pantsbuild.jarjar.Main process "$JETIFY_RULES" "$jar" "$out" >&2
    echo "android-resources: jetified $jar" >&2
    echo "$out"
  else
    echo "$jar"
  fi
}

# classes.jar + libs/*.jar of an unpacked AAR -> a class output directory
extract_classes() {
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$(jetify_if_needed "$jar")" -d "$dest"; fi
  done
}

# annotation processors (target/tools/processor/*.jar, copied by the pom) -> one directory
# for javac's -processorpath, jetified where needed (arouter-compiler looks up
# android.support.v4.app.Fragment by name)
if [ -d "$TARGET/tools/processor" ]; then
  rm -rf "$TARGET/processor-path"; mkdir -p "$TARGET/processor-path"
  for jar in "$TARGET"/tools/processor/*.jar; do
    unzip -q -o "$(jetify_if_needed "$jar")" -d "$TARGET/processor-path"
  done
fi

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -n1; }

RES_DIRS=()
declare -A IS_MAIN=() LIB_RTXT=()
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN[$aar]=1
  dir=$(unpack "$aar")
  extract_classes "$dir" "$TARGET/classes"
  if [ -d "$dir/res" ]; then RES_DIRS+=("$dir/res"); fi
  pkg=$(manifest_package "$dir")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$dir/R.txt" ]; then
    LIB_RTXT[$pkg]="${LIB_RTXT[$pkg]:-} $dir/R.txt"
  fi
done
for aar in "${ALL_AARS[@]}"; do
  if [ -n "${IS_MAIN[$aar]:-}" ]; then continue; fi
  dir=$(unpack "$aar")
  extract_classes "$dir" "$TARGET/test-classes"
done
# no jar manifest, and never a module-info.class at the root (javac would treat the dir as a module)
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF" \
      "$TARGET/classes/module-info.class" "$TARGET/test-classes/module-info.class"
touch "$TARGET/classes/.aar-classes"

# aapt v1 cannot resolve a forward reference @id/x (x defined by @+id/x later, or in another
# file), which AAR layouts use: declare every id used anywhere as a values item.
IDS_RES=$TARGET/aapt-ids/res
mkdir -p "$IDS_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_]+' --include='*.xml' "$APP_RES" "${RES_DIRS[@]}" || true; } \
    | sed 's#.*/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS_RES/values/ids.xml"

# -S order = precedence: the app first, then the AARs in Maven's order, the ids last.
ARGS=(package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" -S "$APP_RES")
for d in "${RES_DIRS[@]}" "$IDS_RES"; do ARGS+=(-S "$d"); done
if [ -d "$APP_ASSETS" ]; then ARGS+=(-A "$APP_ASSETS"); fi
rm -rf "$GEN" "$SYMBOLS"; mkdir -p "$GEN" "$SYMBOLS"
ARGS+=(-J "$GEN" --output-text-symbols "$SYMBOLS" -F "$APK")
"$AAPT" "${ARGS[@]}"

# Library R classes: the library's own symbols (R.txt in the AAR), values from the app's R.txt.
for pkg in "${!LIB_RTXT[@]}"; do
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; kind[$2 " " $3] = $1; next }
    {
      k = $2 " " $3
      if (k in seen) next
      seen[k] = 1
      if (!(k in val)) { missing++; next }   # e.g. a symbol of the older appcompat that material was built against
      if (!($2 in n)) { types[++nt] = $2 }
      body[$2, ++n[$2]] = "    public static " kind[k] " " $3 " = " val[k] ";"
    }
    END {
      if (missing) printf "android-resources: %s: %d symbols of its R.txt are not in the app (left out)\n", pkg, missing > "/dev/stderr"
      print "/* Generated by build/android-resources.sh from the AAR R.txt and the app R.txt. */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      for (t = 1; t <= nt; t++) {
        print "  public static final class " types[t] " {"
        for (i = 1; i <= n[types[t]]; i++) print body[types[t], i]
        print "  }"
      }
      print "}"
    }' "$SYMBOLS/R.txt" ${LIB_RTXT[$pkg]} > "$out"
done

# The app's R is left open for the extra packages' R classes, which inherit its nested classes.
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
sed -i 's/^public final class R {/public class R {/' "$APP_R"
for pkg in ${EXTRA_PACKAGES//,/ }; do
  mkdir -p "$GEN/${pkg//.//}"
  printf '/* Generated by build/android-resources.sh: the app'"'"'s resources under this package. */\npackage %s;\n\npublic class R extends %s.R {\n}\n' \
    "$pkg" "$APP_PACKAGE" > "$GEN/${pkg//.//}/R.java"
done

echo "$SIG" > "$STAMP"
echo "android-resources: $APK; R for $APP_PACKAGE and ${#LIB_RTXT[@]} library packages; ${#MAIN_AARS[@]} AARs on the class path, $(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only"
