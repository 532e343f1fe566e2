#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (called by pom.xml in generate-sources):
# stages the sources that the build compiles (src/main/java and stubs/, less leave-out.txt),
# unpacks each AAR's classes into the output folder, its res/ for aapt and its assets/ into one
# folder, then runs aapt once for the app and all AARs, which writes R.java for every package and
# the resource table (with the merged assets in it).
set -euo pipefail
root=$1
out=$2
cd "$root"
rm -rf "$out/src-staged" "$out/aar-res" "$out/generated-sources/r" "$out/assets"
mkdir -p "$out/src-staged" "$out/aar-res" "$out/generated-sources/r" "$out/classes/com/android/tools" "$out/assets"

# Sources: every file but those named in leave-out.txt (lines starting with # are reasons).
grep -v "^#" "${LEAVE_OUT:-leave-out.txt}" | sed '/^$/d; s#^#./#' > "$out/leave-out.patterns" || true
for dir in src/main/java stubs; do
    [ -d "$dir" ] || continue
    tar -C "$dir" --anchored --exclude-from="$out/leave-out.patterns" -cf - . | tar -C "$out/src-staged" -xf -
done

# AARs: classes into the output folder, res/ and package name for aapt.
packages=()
res_args=()
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-res/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    # library assets (e.g. the robototextview fonts) merge into one folder, as Android's build does
    unzip -q -o "$aar" 'assets/*' -d "$dir" 2>/dev/null || true
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
    # an AAR still built on android.support is rewritten to AndroidX first, as Android's build does
    if [ -f "$dir/classes.jar" ] && (unzip -p "$dir/classes.jar" || true) | grep -qa 'android/support/v7'; then
        java -cp "$out/jetifier/*" "$root/scripts/Jetify.java" "$aar"
        unzip -q -o "$aar" 'classes.jar' 'res/*' -d "$dir" 2>/dev/null || true
    fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
        # each library's Kotlin module file under a name of its own, so that none hides another
        unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$dir/kotlin" 2>/dev/null || true
        for module in "$dir"/kotlin/META-INF/*.kotlin_module; do
            [ -f "$module" ] && cp "$module" "$out/classes/META-INF/$name-$(basename "$module")"
        done
    fi
    if [ -d "$dir/res" ]; then
        # framework-res.apk is API 29: drop newer attributes, folders for API 30 and up, and
        # aapt2-only forms
        find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
        grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d' || true
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' || true
        # aapt2-only forms: each @macro/x use takes the macro's value, framework attrs lose a format,
        # and ids used before the view that defines them are declared where used
        python3 - "$dir/res" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).glob('*/*.xml'))
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()):
        macros[name] = value
for f in files:
    text = f.read_text()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
    new = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if not f.parent.name.startswith('values'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        f.write_text(new)
PY
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
# the app's own assets, if any, win over a library's of the same name
[ -d src/main/assets ] && cp -r src/main/assets/. "$out/assets/"

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$out/assets" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/resources.ap_"
# the libraries' classes still read android:lStar, dropped above: its index reads their own lStar
grep -rl 'int ColorStateListItem_lStar' "$out/generated-sources/r" | xargs -r sed -i -E \
    's#^(\s*)public static( final)? int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static\2 int ColorStateListItem_android_lStar = \3;#'

# one hosts file for each test fork (pom.xml's forkCount): fork N's server stand-in on 127.0.2.N
for n in 1 2 3 4; do
    sed -E "s/^127\.[0-9.]+ /127.0.2.$n /" stubs/frontdesk/hosts > "$out/hosts-$n"
done

# Robolectric's binary resources
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.albelix.abbeycroftleisure
PROPS
