#!/usr/bin/env bash
# Unpacks every AAR in $1 into $2/<name>/ and puts the classes of each (classes.jar and libs/*.jar)
# into the class directory $3, keeping META-INF/*.kotlin_module and dropping MANIFEST.MF.
set -euo pipefail
src=$1 out=$2 classes=$3
mkdir -p "$out" "$classes"
shopt -s nullglob
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
done
rm -f "$classes/META-INF/MANIFEST.MF"
exit 0
