#!/usr/bin/env bash
# Copies src/main/java into the build's source folder, leaving out the files listed in not-built.txt
# (the first commit's files that are not in the build yet).
# Usage: select-sources.sh <project root> <output dir>
set -euo pipefail
root=$1 out=$2
rm -rf "$out"; mkdir -p "$out"
cd "$root/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f <(grep -v '^#' "$root/not-built.txt" | sed 's|^src/main/java/||' | grep .) \
  | tar -cf - -T - | tar -xf - -C "$out"
