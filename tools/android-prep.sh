#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java for the app package, one R.java per library package
# (holding the fields of that library's R.txt, with the app's final ids), target/resources.ap_, and the
# Robolectric test_config.properties that points at the manifest and the .ap_.
# Usage: android-prep.sh <project root> <app target dir> <aars dir> <framework-res.apk> <app package>
set -euo pipefail
root=$1 target=$2 aars=$3 framework=$4 pkg=$5
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/r-txt" "$target/test-classes/com/android/tools"

args=(-S "$root/src/main/res")
libs=()
for dir in "$aars"/*/ "$root"/stubs/res/*/; do
  [ -f "$dir/R.txt" ] && libs+=("$dir")
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$target/r-txt" -F "$target/resources.ap_"

app_rtxt=$target/r-txt/R.txt
for dir in "${libs[@]}"; do
  lib_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$lib_pkg" ] && [ "$lib_pkg" != "$pkg" ] || continue
  out=$gen/${lib_pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$lib_pkg" '
      FNR == NR { key = $2 " " $3; line[key] = $0; next }
      { key = $2 " " $3; if (key in line && !(key in seen)) { seen[key] = 1; n = split(line[key], f, " ");
          type = f[1]; cls = f[2]; name = f[3]; val = substr(line[key], index(line[key], f[4]));
          body[cls] = body[cls] "    public static final " type " " name " = " (type == "int[]" ? "new int[]" : "") val ";\n";
          if (!(cls in order)) { order[cls] = ++count; names[count] = cls } } }
      END { print "package " pkg ";\n\npublic final class R {";
            for (i = 1; i <= count; i++) print "  public static final class " names[i] " {\n" body[names[i]] "  }";
            print "}" }' "$app_rtxt" "$dir/R.txt" > "$out"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
